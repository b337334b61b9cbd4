package com.mirono.lib.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog base of the plug-in's dialogs.
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}
}

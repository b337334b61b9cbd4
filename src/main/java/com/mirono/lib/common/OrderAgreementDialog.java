/*
 * Builds the whole layout in the constructor through init, so setTitle, setUserInfo and showResume
 * only fill or reveal views that already exist. Each button dismisses the dialog first and then
 * calls the listener if one is set, so with no listener it just closes. Both buttons come from
 * newButton, which swaps the background on focus change, and OK takes focus once the content is
 * set.
 */
package com.mirono.lib.common;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirono.epg.corelib.model.account.OrderListInfo;
import com.mirono.epg.corelib.model.account.Product;
import com.mirono.lib.R;
import com.mirono.lib.base.BaseDialog;

/**
 * Confirmation dialog for cancelling or resuming the automatic renewal of a package: title, user
 * and package information, an optional resume hint, OK and cancel buttons.
 */
public class OrderAgreementDialog extends BaseDialog {
	private TextView titleView = null;
	private TextView userInfoView = null;
	private TextView resumeView = null;
	/**
	 * Null until setListener is called. The click handlers read it at click time, so it may be set
	 * after construction.
	 */
	private OnOrderButtonClickListener listener = null;

	public interface OnOrderButtonClickListener {
		public void onClickOk();

		public void onClickCancel();
	}

	public OrderAgreementDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	private void init(Context context) {
		int textSize = DisplayManager.getTextDpiValue(40);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(Color.parseColor("#2b3a4a"));
		int pad = DisplayManager.getResolutionValue(50);
		layout.setPadding(pad, pad, pad, pad);

		titleView = newText(context, textSize);
		layout.addView(titleView);
		userInfoView = newText(context, DisplayManager.getTextDpiValue(34));
		layout.addView(userInfoView);
		resumeView = newText(context, DisplayManager.getTextDpiValue(30));
		// Hidden with GONE, so it takes no space until showResume makes it visible; nothing hides
		// it again.
		resumeView.setText("取消后，可在服务到期前随时恢复续订");
		resumeView.setVisibility(View.GONE);
		layout.addView(resumeView);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setGravity(Gravity.CENTER);
		ShadeButton ok = newButton(context, R.string.common_ok_button);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClickOk();
				}
			}
		});
		// Passing 0 skips the resource lookup in newButton; the text is set right after.
		ShadeButton cancel = newButton(context, 0);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onClickCancel();
				}
			}
		});
		buttons.addView(ok);
		buttons.addView(cancel);
		layout.addView(buttons);
		setContentView(layout);
		// Done after setContentView, so the OK button is the focused one when the dialog opens.
		ok.requestFocus();
	}

	private TextView newText(Context context, int size) {
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.bottomMargin = DisplayManager.getResolutionValue(30);
		text.setLayoutParams(param);
		return text;
	}

	private ShadeButton newButton(Context context, int textId) {
		ShadeButton bu = new ShadeButton(context);
		// 0 is never a valid resource id, so it marks a button whose text the caller sets itself.
		if (textId != 0) {
			bu.setText(textId);
		}
		bu.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayManager.getTextDpiValue(36));
		bu.setBackgroundResource(R.drawable.dialog_btn_unfocuse);
		bu.setFocusable(true);
		bu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				v.setBackgroundResource(hasFocus ? R.drawable.ui_sdk_btn_focuse : R.drawable.dialog_btn_unfocuse);
			}
		});
		// Each button is a fixed 240 by 80 with a margin of 20 on each side, all scaled by
		// DisplayManager, so the two buttons sit about 40 scaled units apart.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DisplayManager.getResolutionValue(240), DisplayManager.getResolutionValue(80));
		param.leftMargin = DisplayManager.getResolutionValue(20);
		param.rightMargin = DisplayManager.getResolutionValue(20);
		bu.setLayoutParams(param);
		return bu;
	}

	@Override
	public void setTitle(CharSequence title) {
		// Writes to the dialog's own title text instead of calling the superclass, so the window
		// title is left as it was.
		titleView.setText(title);
	}

	/**
	 * Shows the hint that a cancelled renewal can be resumed.
	 */
	public void showResume() {
		resumeView.setVisibility(View.VISIBLE);
	}

	public void setUserInfo(OrderListInfo orderListInfo, Product product) {
		// Either part may be null. A uid of 42 and a product named Gold give the uid label line
		// with 42, a line break, then the service label line with Gold. With product null the text
		// ends in a line break, and with both null the view shows empty text.
		StringBuffer sb = new StringBuffer();
		if (orderListInfo != null) {
			sb.append("用户ID：").append(orderListInfo.getUid()).append("\n");
		}
		if (product != null) {
			sb.append("服务：").append(product.getName());
		}
		userInfoView.setText(sb.toString());
	}

	public void setListener(OnOrderButtonClickListener listener) {
		this.listener = listener;
	}
}

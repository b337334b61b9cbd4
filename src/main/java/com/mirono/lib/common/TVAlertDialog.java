/*
 * Shows a fixed-size, centred TV alert with a title and up to three buttons, assembled by the
 * nested Builder. Callers set the title, button texts with their listeners, cancelability and a
 * key listener, then call create(). create() inflates cs_alert_dialog, fills in or hides each
 * button slot and returns the dialog for the caller to show. The window's size and position are
 * applied later, in onCreate, when the framework creates the dialog.
 */
package com.mirono.lib.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirono.lib.R;
import com.mirono.lib.base.BaseDialog;

public class TVAlertDialog extends BaseDialog {
	/**
	 * Computed once when the class is initialised and shared by every dialog's title.
	 */
	private static int TEXT_SIZE = DisplayManager.getTextDpiValue(43);

	public TVAlertDialog(Context context) {
		super(context);
	}

	public TVAlertDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Centres the window and gives it a fixed 1203 by 602 size, scaled through DisplayManager,
	 * overriding the size the layout would take.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = DisplayManager.getResolutionValue(1203);
		layoutParams.height = DisplayManager.getResolutionValue(602);
		window.setAttributes(layoutParams);

	}

	/**
	 * Collects settings for create(). A button text left null means that button's slot is hidden.
	 * Every setter returns the builder so calls can be chained.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String positiveButtonText;
		private String negativeButtonText;
		private String centerButtonText;
		/**
		 * Defaults to true, so unless setCancelable(false) is called, back and outside touches can
		 * cancel the dialog.
		 */
		private boolean cancelable = true;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		private OnClickListener centerButtonClickListener;
		private OnKeyListener onKeyListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The resource-id overloads resolve text through context.getText at call time and store
		 * the result like the String versions.
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;

		}

		public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setCenterButton(String centerButtonText, OnClickListener listener) {
			this.centerButtonText = centerButtonText;
			this.centerButtonClickListener = listener;
			return this;
		}

		public Builder setOnKeyListener(OnKeyListener listener) {
			this.onKeyListener = listener;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Every call inflates a fresh layout and builds a new dialog, so one Builder can produce
		 * several independent dialogs. Buttons are handled in positive, negative, centre order.
		 */
		public TVAlertDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Declared final so the click listeners below can dismiss this dialog and pass it to
			// the caller's listener.
			final TVAlertDialog epgDialog = new TVAlertDialog(context, R.style.alertDialog);
			View layout = inflater.inflate(R.layout.cs_alert_dialog, null);
			TextView title = (TextView) layout.findViewById(R.id.title);
			title.setText(this.title);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
			// set the confirm button
			if (positiveButtonText != null) {
				ShadeButton bu = (ShadeButton) layout.findViewById(R.id.positiveButton);
				bu.setBackgroundResource(R.drawable.dialog_btn_unfocuse);
				bu.setFocusable(true);
				bu.setEnabled(true);
				bu.setText(positiveButtonText);
				// Both the click handler and the focus background swap are attached only when a
				// listener was given. A button with text but no listener shows its text, but its
				// background does not change with focus and clicks do nothing.
				if (positiveButtonClickListener != null) {
					bu.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The dialog is dismissed before the caller's listener runs. The
							// listener then receives the dialog and BUTTON_POSITIVE.
							epgDialog.dismiss();
							positiveButtonClickListener.onClick(epgDialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
					bu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								v.setBackgroundResource(R.drawable.ui_sdk_btn_focuse);
							} else {
								v.setBackgroundResource(R.drawable.dialog_btn_unfocuse);

							}

						}
					});
				}
			} else {
				// Hiding the bt1 container rather than only the button removes the whole slot from
				// the layout.
				layout.findViewById(R.id.bt1).setVisibility(View.GONE);
			}
			if (negativeButtonText != null) {
				ShadeButton bu = (ShadeButton) layout.findViewById(R.id.negativeButton);
				bu.setBackgroundResource(R.drawable.dialog_btn_unfocuse);
				bu.setFocusable(true);
				bu.setEnabled(true);
				bu.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					bu.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							epgDialog.dismiss();
							negativeButtonClickListener.onClick(epgDialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
					bu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								v.setBackgroundResource(R.drawable.ui_sdk_btn_focuse);
							} else {
								v.setBackgroundResource(R.drawable.dialog_btn_unfocuse);

							}

						}
					});
				}
			} else {
				// A missing negative button removes the bt2 slot in the same way.
				layout.findViewById(R.id.bt2).setVisibility(View.GONE);
			}
			if (centerButtonText != null) {
				ShadeButton bu = (ShadeButton) layout.findViewById(R.id.centerButton);
				// The centre button starts with the focused drawable and requests focus, so it is
				// the selected button when the dialog opens.
				bu.setBackgroundResource(R.drawable.ui_sdk_btn_focuse);

				bu.setFocusable(true);
				bu.setEnabled(true);
				bu.requestFocus();
				bu.setText(centerButtonText);
				if (centerButtonClickListener != null) {
					bu.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							epgDialog.dismiss();
							// The centre button reports BUTTON_NEUTRAL to its listener.
							centerButtonClickListener.onClick(epgDialog, DialogInterface.BUTTON_NEUTRAL);
						}
					});
					bu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {

							if (hasFocus) {
								v.setBackgroundResource(R.drawable.ui_sdk_btn_focuse);
							} else {
								v.setBackgroundResource(R.drawable.dialog_btn_unfocuse);
							}
						}
					});
				}
			} else {
				layout.findViewById(R.id.bt3).setVisibility(View.GONE);
			}
			// If no key listener was set, the dialog gets a null key listener, so key presses are
			// left to the dialog's default handling.
			epgDialog.setContentView(layout);
			epgDialog.setCancelable(cancelable);
			epgDialog.setOnKeyListener(onKeyListener);
			return epgDialog;
		}
	}

}

/*
 * Builds a recharge-card screen entirely from views created in code: an outer layout stacks a
 * separator image above a card panel that shows a user ID, a password field and confirm and reset
 * buttons. The outer view's setData passes the ID down to the card and empties the password, and
 * setRechargeListener forwards a listener to the card. D-pad handlers on the field and buttons
 * report focus moves to that listener through gotoRecharge with a target view and a mode number. A
 * confirm click hands the stored ID and the entered password to recharge. The password field and
 * confirm button handlers call the listener directly, so a listener is expected before those keys
 * arrive.
 */
package com.mirono.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirono.lib.R;
import com.mirono.lib.base.BaseLinearLayout;
import com.mirono.lib.common.DisplayManager;
import com.mirono.lib.common.InputText;
import com.mirono.lib.common.NavigationProgramView;

/**
 * Outer screen container that owns one CardView, created during construction by init.
 */
public class RechargeView extends BaseLinearLayout {
    /**
     * Last ID given to setData; it is null until then, and getUid returns it unchanged.
     */
    private String uid = null;

    /**
     * Public so callers can reach the card directly; it is assigned in init.
     */
    public CardView cardView = null;

    public RechargeView(Context context) {
        super(context);
        init(context);
    }

    /**
     * A null listener is ignored rather than passed on, so an already set listener cannot be
     * cleared this way.
     */
    public void setRechargeListener(RechargeListener listener) {
        if (listener != null) {
            if (cardView != null)
                cardView.setRechargeListener(listener);
        }
    }

    private void init(Context context) {
        // Left and top padding come from DisplayManager.getResolutionValue with 105 and 200; right
        // and bottom are zero.
        setPadding(DisplayManager.getResolutionValue(105),
                DisplayManager.getResolutionValue(200), 0, 0);

        // Vertical column of fixed height, getResolutionValue(630), that stacks the separator row
        // above the card in the order of the addView calls below.
        LinearLayout lin = new LinearLayout(context);
        lin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                DisplayManager.getResolutionValue(630)));
        cardView = new CardView(context);
        lin.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layout_fengge = new LinearLayout(context);
        layout_fengge.setOrientation(LinearLayout.HORIZONTAL);
        // The separator image gets width getResolutionValue(1600) plus left, right and top margins
        // from the values 40, 45 and 40.
        LayoutParams param_layout_fengge = new LayoutParams(
                DisplayManager.getResolutionValue(1600),
                LayoutParams.WRAP_CONTENT);
        param_layout_fengge.leftMargin = DisplayManager.getResolutionValue(40);
        param_layout_fengge.rightMargin = DisplayManager.getResolutionValue(45);
        param_layout_fengge.topMargin = DisplayManager.getResolutionValue(40);
        ImageView im = new ImageView(context);
        im.setImageResource(R.drawable.fengge);
        im.setLayoutParams(param_layout_fengge);
        layout_fengge.addView(im);
        lin.addView(layout_fengge);
        lin.addView(cardView);
        addView(lin);

    }

    /**
     * Order matters: the ID is stored here and on the card, then the card's password field is
     * emptied so a new user does not see the previous entry.
     */
    public void setData(String uid) {
        this.uid = uid;
        cardView.setUID(uid);
        cardView.clearPwd();
    }

    public String getUid() {
        return uid;
    }

    /**
     * Card panel holding the ID label, password input, confirm and reset buttons and a hint; its
     * uid and listener are set from outside after construction.
     */
    public static class CardView extends BaseLinearLayout {
        /**
         * Static, so all CardView instances share one field: each constructor replaces it, and
         * clearPwd and every handler that names cardPassword work on the most recently created
         * input.
         */
        public static InputText cardPassword;

        private TextView userId = null;
        private TextView btn_ok = null;
        private TextView btn_cancle = null;
        /**
         * One size for the ID label and the password caption; both end up in sp, since
         * TextView.setTextSize(float) uses sp by default.
         */
        private final int textSize = DisplayManager.getTextDpiValue(40);
        /**
         * Starts empty, so a confirm click before setUID sends an empty string as the ID.
         */
        private String uid = "";

        /**
         * Receives the focus-move and recharge callbacks; null until setRechargeListener is
         * called.
         */
        private RechargeListener listener = null;

        public CardView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            init(context);
        }

        public void setRechargeListener(RechargeListener listener) {
            this.listener = listener;
        }

        /**
         * The label shows a fixed prefix followed by the ID; a null uid appears as the text "null"
         * through string concatenation.
         */
        public void setUID(String uid) {
            this.uid = uid;
            userId.setText("用户ID：" + uid);
        }

        /**
         * Empties the input through its EditText, whereas the reset button uses InputText.clear.
         */
        public void clearPwd() {
            cardPassword.getEditText().setText("");
        }

        private void init(Context context) {
            // Width getResolutionValue(1630) and full parent height.
            setLayoutParams(new LinearLayout.LayoutParams(
                    DisplayManager.getResolutionValue(1630),
                    LayoutParams.MATCH_PARENT));
            setOrientation(LinearLayout.VERTICAL);
            // Separator row drawn with the same drawable as its background, offset from the left
            // by getResolutionValue(40).
            LinearLayout layout_fengge = new LinearLayout(context);
            layout_fengge.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams param_layout_fengge = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            param_layout_fengge.leftMargin = DisplayManager
                    .getResolutionValue(40);
            layout_fengge.setBackgroundResource(R.drawable.fengge);
            layout_fengge.setLayoutParams(param_layout_fengge);
            addView(layout_fengge);

            // Left column stacks the ID row, password row, button row and card hint in that order.
            LinearLayout layout_left = new LinearLayout(context);
            layout_left.setOrientation(LinearLayout.VERTICAL);
            layout_left.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(layout_left);

            FrameLayout layout_user = new FrameLayout(context);
            FrameLayout.LayoutParams param_layout_user = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Left and top padding set the ID label in from the card edge.
            layout_user
                    .setPadding(DisplayManager.getResolutionValue(40), DisplayManager.getResolutionValue(25), 0, 0);
            layout_user.setLayoutParams(param_layout_user);
            userId = new TextView(context);
            userId.setTextColor(Color.WHITE);
            userId.setText("用户ID：");
            userId.setTextSize(textSize);
            layout_user.addView(userId);
            layout_left.addView(layout_user);


            // Horizontal row with caption and input centred vertically.
            LinearLayout layout_password = new LinearLayout(context);
            layout_password.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams param_layout_password = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            param_layout_password.leftMargin = DisplayManager
                    .getResolutionValue(40);
            layout_password.setLayoutParams(param_layout_password);
            layout_password.setGravity(Gravity.CENTER_VERTICAL);
            TextView password_tv = new TextView(context);
            password_tv.setTextColor(Color.WHITE);
            password_tv.setText("充值卡密码：");
            password_tv.setAlpha(0.8f);
            password_tv
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            LayoutParams param_password_tv = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            password_tv.setLayoutParams(param_password_tv);
            layout_password.addView(password_tv);
            // Created here so the password field's key handler can target it, but styled further
            // down after the confirm button.
            btn_cancle = new TextView(context);
            cardPassword = new InputText(context);
            // Fixed-size input box; its top and bottom margins of getResolutionValue(20) give the
            // row its height.
            LayoutParams param_cardPassword = new LayoutParams(
                    DisplayManager.getResolutionValue(502),
                    DisplayManager.getResolutionValue(92));
            param_cardPassword.topMargin = DisplayManager
                    .getResolutionValue(20);
            param_cardPassword.bottomMargin = DisplayManager
                    .getResolutionValue(20);
            cardPassword.setLayoutParams(param_cardPassword);
            layout_password.addView(cardPassword);
            // Only ACTION_DOWN is acted on; the key-up of the same press falls through to return
            // false.
            cardPassword.getEditText().setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Pressing down in the password field sends focus to the reset button
                        // through the listener, with mode 0.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            listener.gotoRecharge(btn_cancle, 0);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            // The second navigation item takes focus before the listener is
                            // called with a null target and mode 2.
                            NavigationProgramView.itemViews[1].requestFocus();
                            listener.gotoRecharge(null, 2);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // left/right are consumed so focus stays in the field
                            return true;
                        }
                    }
                    // Returning false lets the system handle the key as well, including its
                    // default focus movement.
                    return false;
                }
            });
            layout_left.addView(layout_password);

            // Button row offset by getResolutionValue(17) downward and getResolutionValue(40) from
            // the left.
            LinearLayout layout_btn = new LinearLayout(context);
            layout_password.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams param_layout_btn = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param_layout_btn.topMargin = DisplayManager
                    .getResolutionValue(17);
            param_layout_btn.leftMargin = DisplayManager
                    .getResolutionValue(40);
            layout_btn.setLayoutParams(param_layout_btn);
            //////////btn_ok
            btn_ok = new TextView(context);
            // A fixed id lets setNextFocusLeftId point at the button itself, so a left press keeps
            // focus on it instead of leaving the card.
            btn_ok.setId(222);
            btn_ok.setTextSize(DisplayManager.getTextDpiValue(40));
            btn_ok.setTextColor(Color.WHITE);
            btn_ok.setAlpha(0.8f);
            LayoutParams param_btn_okButton = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            btn_ok.setLayoutParams(param_btn_okButton);
            btn_ok.setFocusable(true);
            btn_ok.setText("充值");
            btn_ok.setNextFocusLeftId(btn_ok.getId());
            btn_ok.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
            btn_ok.setPadding(DisplayManager.getResolutionValue(58), 0, DisplayManager.getResolutionValue(58), 0);
            btn_ok.setClickable(true);
            btn_ok.setFocusableInTouchMode(true);
            // Focused state drops the background and shows full opacity; unfocused restores the
            // drawable and 0.8 alpha, matching the initial look. Padding is set again after each
            // change because assigning a background can replace a view's padding with the
            // drawable's own.
            btn_ok.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btn_ok.setBackground(null);
                        btn_ok.setAlpha(1.0f);
                    } else {
                        btn_ok.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
                        btn_ok.setAlpha(0.8f);
                    }

                    v.setPadding(DisplayManager.getResolutionValue(58), 0, DisplayManager.getResolutionValue(58), 0);
                }
            });
            // Sends the card's current uid and the entered password text; with no listener the
            // click does nothing.
            btn_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.recharge(uid, cardPassword.getText()
                                .toString());
                    }
                }
            });
            // Up and right are reported to the listener, while the key itself still goes on to
            // default handling.
            btn_ok.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Right goes to reset and up goes back to the password field with mode 1.
                        // Returning false also leaves the event to default handling.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            listener.gotoRecharge(btn_cancle, 0);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            listener.gotoRecharge(cardPassword, 1);
                        }
                    }
                    return false;
                }
            });
            layout_btn.addView(btn_ok);
            ////////btn_cancle
            btn_cancle.setTextSize(DisplayManager.getTextDpiValue(40));
            btn_cancle.setTextColor(Color.WHITE);
            btn_cancle.setAlpha(0.8f);
            LayoutParams param_btn_cancleButton = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param_btn_cancleButton.leftMargin = DisplayManager
                    .getResolutionValue(20);
            btn_cancle.setLayoutParams(param_btn_cancleButton);
            btn_cancle.setFocusable(true);
            btn_cancle.setText("重置");
            // Its own id as next-right target keeps right presses on this button, as btn_ok does
            // for left presses.
            btn_cancle.setId(111);
            btn_cancle.setNextFocusRightId(btn_cancle.getId());
            btn_cancle.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
            btn_cancle.setPadding(DisplayManager.getResolutionValue(58), 0, DisplayManager.getResolutionValue(58), 0);
            btn_cancle.setClickable(true);
            btn_cancle.setFocusableInTouchMode(true);
            // Same focus styling and padding refresh as the confirm button.
            btn_cancle.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        btn_cancle.setBackground(null);
                        btn_cancle.setAlpha(1.0f);
                    } else {
                        btn_cancle.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
                        btn_cancle.setAlpha(0.8f);
                    }

                    v.setPadding(DisplayManager.getResolutionValue(58), 0, DisplayManager.getResolutionValue(58), 0);
                }
            });

            // Up and left are reported with the same modes the confirm button uses, and the event
            // still returns false.
            btn_cancle.setOnKeyListener(new OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Left goes back to the confirm button. This listener checks listener for
                        // null before each call.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            if (listener != null) {
                                listener.gotoRecharge(btn_ok, 0);
                            }
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (listener != null) {
                                listener.gotoRecharge(cardPassword, 1);
                            }
                        }
                    }
                    return false;
                }
            });
            // The listener is told of the move to the field with mode 1 first; the field is then
            // cleared and given focus directly as well.
            btn_cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.gotoRecharge(cardPassword, 1);
                    }

                    cardPassword.clear();
                    cardPassword.requestFocus();
                }
            });
            layout_btn.addView(btn_cancle);
            layout_left.addView(layout_btn);
            // Hint text from resources, placed getResolutionValue(40) below the buttons, in sp at
            // half opacity.
            TextView card_hint = new TextView(context);
            LayoutParams param_cardhint = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param_cardhint.leftMargin = DisplayManager
                    .getResolutionValue(40);
            param_cardhint.topMargin = DisplayManager
                    .getResolutionValue(40);
            card_hint.setLayoutParams(param_cardhint);
            card_hint.setText(R.string.mymagic_cc_recharge_card_hint);
            card_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayManager.getTextDpiValue(30));
            card_hint.setTextColor(Color.WHITE);
            card_hint.setAlpha(0.5f);
            layout_left.addView(card_hint);

            // Grey text on the focused-style drawable; gaining focus changes only the text colour,
            // not the background.
            TextView btn_else = new TextView(context);
            btn_else.setTextSize(DisplayManager.getTextDpiValue(40));
            btn_else.setTextColor(Color.parseColor("#b9b9b9"));
            LayoutParams param_btn_else = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param_btn_else.leftMargin = DisplayManager
                    .getResolutionValue(40);
            param_btn_else.topMargin = DisplayManager
                    .getResolutionValue(40);
            btn_else.setLayoutParams(param_btn_else);
            btn_else.setFocusable(true);
            btn_else.setText("在线充值");
            btn_else.setBackgroundResource(R.drawable.ui_sdk_btn_focuse);
            btn_else.setPadding(DisplayManager.getResolutionValue(40), DisplayManager
                    .getResolutionValue(4), DisplayManager
                    .getResolutionValue(40), DisplayManager
                    .getResolutionValue(4));
            btn_else.setClickable(true);
            btn_else.setFocusableInTouchMode(true);
            // Switches the text to white on focus and back to the initial grey on blur, setting
            // padding again for the same reason as the other buttons.
            btn_else.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    TextView text = (TextView) v;
                    if (hasFocus) {
                        text.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        text.setTextColor(Color.parseColor("#b9b9b9"));
                    }
                    text.setPadding(DisplayManager.getResolutionValue(40), DisplayManager
                            .getResolutionValue(4), DisplayManager
                            .getResolutionValue(40), DisplayManager
                            .getResolutionValue(4));
                }

            });
            btn_else.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            // Hint text from resources, sized with getTextDpiValue(25) through the default sp
            // unit.
            TextView charge_hint = new TextView(context);
            LayoutParams param_chargehint = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param_chargehint.leftMargin = DisplayManager
                    .getResolutionValue(40);
            param_chargehint.topMargin = DisplayManager
                    .getResolutionValue(40);
            charge_hint.setLayoutParams(param_cardhint);
            charge_hint.setText(R.string.mymagic_cc_recharge_charge_hint);
            charge_hint.setTextSize(DisplayManager.getTextDpiValue(25));
            charge_hint.setTextColor(Color.WHITE);

            // Empty vertical column added after the left column with layout weight 6; its top
            // padding of 40 is raw pixels, not a getResolutionValue result.
            LinearLayout layout_right = new LinearLayout(context);
            layout_right.setGravity(Gravity.CENTER);
            layout_right.setPadding(0, 40, 0, 0);
            layout_right.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, 6));
            layout_right.setOrientation(VERTICAL);
            addView(layout_right);
        }
    }

}

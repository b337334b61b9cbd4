/*
 * Builds a right-aligned TV paging bar with a previous button, a next button, a current-page
 * number and a "/total" label, added as children in that order. setPageInfo supplies the page
 * range; until it is called both page fields stay -1, so neither button moves the page. A click
 * moves currentPageNo by one within 1..totalPageSize and reports the new number through
 * PageNavigatorListener.onGotoPage. D-pad keys on either button are reported through onkeyListener
 * so the owner can steer focus. The labels change only when setPageInfo is called again.
 */
package com.mirono.lib.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirono.lib.R;
import com.mirono.lib.base.BaseLinearLayout;

public class PageNavigator extends BaseLinearLayout
{
	private int margin;
	private TextView nextText;
	private TextView preText;

	private TextView currentPageNoTextView = null;
	private TextView totalPageTextView = null;
	private String title = null;

	private PageInputView pageToInputView = null;
	private int inputNumber = -1;
	private int currentPageNo = -1;
	private int totalPageSize = -1;
	private PageNavigatorListener pageNavigatorListener = null;
	private PopupWindow numberInputDialog = null;

	public PageNavigator(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.margin = DisplayManager.getResolutionValue(30);
		init(context);
	}

	public PageNavigator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.margin = DisplayManager.getResolutionValue(30);
		init(context);
	}

	public PageNavigator(Context context)
	{
		super(context);
		this.margin = DisplayManager.getResolutionValue(30);
		init(context);
	}

	public void setInputNumber(int inputNumber)
	{
		this.inputNumber = inputNumber;
	}

	public TextView getCurrentPageNoTextView()
	{
		return currentPageNoTextView;
	}

	public void setPageNavigatorListener(
			PageNavigatorListener pageNavigatorListener)
	{
		this.pageNavigatorListener = pageNavigatorListener;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Creates and wires all four children; the addView order fixes their left-to-right order. The
	 * key handlers call pageNavigatorListener without a null check, so a listener must be set
	 * before any D-pad key reaches a button.
	 */
	private void init(Context context)
	{
		// RIGHT gravity packs the buttons and labels against the layout's right edge.
		setGravity(Gravity.RIGHT);
		setPadding(0, DisplayManager.getResolutionValue(60), 0, 0);
		preText = newTextView(DisplayManager.getTextDpiValue(36),
				Color.parseColor("#b9b9b9"), context);
		LinearLayout.LayoutParams param_preButton = new LinearLayout.LayoutParams(
				DisplayManager.getResolutionValue(166),
				DisplayManager.getResolutionValue(58));

		preText.setLayoutParams(param_preButton);
		preText.setFocusable(true);
		preText.setText("上一页");
		preText.setId(444);
		// Pointing left-focus at the button's own id keeps focus here when left is pressed; the
		// key listener below also consumes that key.
		preText.setNextFocusLeftId(preText.getId());
		preText.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
		preText.setPadding(DisplayManager.getResolutionValue(24), 0,
				DisplayManager.getResolutionValue(24), 0);
		preText.setClickable(true);
		preText.setFocusableInTouchMode(true);
		preText.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{

				TextView text = (TextView) v;

				// A focused button drops its background and turns white; an unfocused one gets the
				// unfocused drawable back and turns grey again.
				if (hasFocus)
				{
					text.setBackground(null);
					text.setTextColor(Color.parseColor("#ffffff"));
				} else
				{
					text.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
					text.setTextColor(Color.parseColor("#b9b9b9"));
				}
				// Padding is set again after every background change, because setting a background
				// drawable can replace the view's padding with the drawable's own.
				text.setPadding(DisplayManager.getResolutionValue(24), 0,
						DisplayManager.getResolutionValue(24), 0);
			}
		});
		preText.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				previousPage();
			}
		});
		preText.setOnKeyListener(new OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Only key-down events are acted on; key-up and repeat actions fall through to
				// return false and keep default handling.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{

					if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
					{
						// With a title set, focus goes to element 2 of
						// NavigationProgramView.itemViews and the key is consumed. Without one,
						// returning false lets the framework's own focus search handle the up key.
						// Both paths pass null to the listener.
						if (title != null)
						{
							NavigationProgramView.itemViews[2].requestFocus();
							pageNavigatorListener.onkeyListener(null);

							return true;
						} else
						{
							pageNavigatorListener.onkeyListener(null);

							return false;
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						return true;

					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						// The listener is told that nextText is about to take focus. Falling
						// through to return false lets the default focus move to the right still
						// happen.
						pageNavigatorListener.onkeyListener(nextText);

					}

				}
				return false;
			}
		});

		nextText = newTextView(DisplayManager.getTextDpiValue(36),
				Color.parseColor("#b9b9b9"), context);
		LinearLayout.LayoutParams param_nextButton = new LinearLayout.LayoutParams(
				DisplayManager.getResolutionValue(166),
				DisplayManager.getResolutionValue(58));
		// The 7-unit left margin is the gap between the two buttons; the 27-unit right margin
		// separates the next button from the page number.
		param_nextButton.rightMargin = DisplayManager.getResolutionValue(27);
		param_nextButton.leftMargin = DisplayManager.getResolutionValue(7);
		nextText.setLayoutParams(param_nextButton);
		nextText.setFocusable(true);

		nextText.setText("下一页");
		nextText.setId(333);
		// Pointing right-focus at its own id, together with the consumed right key below, keeps
		// focus on this last button.
		nextText.setNextFocusRightId(nextText.getId());
		nextText.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
		nextText.setPadding(DisplayManager.getResolutionValue(24), 0,
				DisplayManager.getResolutionValue(24), 0);
		nextText.setClickable(true);
		nextText.setFocusableInTouchMode(true);
		nextText.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				TextView text = (TextView) v;
				if (hasFocus)
				{
					text.setBackground(null);
					text.setTextColor(Color.parseColor("#ffffff"));
				} else
				{
					text.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
					text.setTextColor(Color.parseColor("#b9b9b9"));
				}
				text.setPadding(DisplayManager.getResolutionValue(24), 0,
						DisplayManager.getResolutionValue(24), 0);
			}
		});
		nextText.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				nextPage();
			}
		});
		nextText.setOnKeyListener(new OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if (event.getAction() == KeyEvent.ACTION_DOWN)
				{
					if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
					{
						if (title != null)
						{
							NavigationProgramView.itemViews[2].requestFocus();
							pageNavigatorListener.onkeyListener(null);

							return true;
						} else
						{
							pageNavigatorListener.onkeyListener(null);

							return false;
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
					{
						return true;

					} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
					{
						// Mirrors the previous button: the listener learns that preText is about
						// to take focus, and the default left move still runs.
						pageNavigatorListener.onkeyListener(preText);

					}

				}
				return false;
			}
		});
		addView(preText);
		addView(nextText);

		LinearLayout.LayoutParams param = null;
		currentPageNoTextView = new TextView(context);
		currentPageNoTextView.setId(ID.MoviePageNavigator.CURRENT_PAGE_ID);
		currentPageNoTextView.setTextColor(Color.parseColor("#b9b9b9"));
		// The unit is given explicitly here, while newTextView relies on the single-argument
		// setTextSize, which also uses scaled pixels.
		currentPageNoTextView
				.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						DisplayManager.getTextDpiValue(42));
		param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		currentPageNoTextView.setLayoutParams(param);
		addView(currentPageNoTextView);

		totalPageTextView = new TextView(context);
		totalPageTextView.setId(ID.MoviePageNavigator.TOTAL_PAGE_ID);
		totalPageTextView.setTextColor(Color.parseColor("#b9b9b9"));
		totalPageTextView
				.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						DisplayManager.getTextDpiValue(42));
		param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		totalPageTextView.setLayoutParams(param);
		addView(totalPageTextView);

	}

	public TextView getNextButton()
	{
		return nextText;
	}

	public TextView getPreButton()
	{
		return preText;
	}

	/**
	 * Shared setup for both buttons: single-line text, vertically centred. The size goes through
	 * setTextSize(float), which treats it as scaled pixels.
	 */
	private TextView newTextView(int textSize, int textColor, Context context)
	{
		TextView text = new TextView(context);
		text.setTextSize(textSize);
		text.setTextColor(textColor);

		text.setSingleLine();
		text.setGravity(Gravity.CENTER_VERTICAL);
		return text;
	}

	/**
	 * Stores the range the buttons work within and shows it. For example, setPageInfo(3, 10) shows
	 * "3" and "/10".
	 */
	public void setPageInfo(int pageNo, int totalPageSize)
	{
		this.currentPageNo = pageNo;
		this.totalPageSize = totalPageSize;
		currentPageNoTextView.setText(currentPageNo + "");

		totalPageTextView.setText("/" + totalPageSize);

	}

	/**
	 * With page 3 of 10, this moves to 4 and calls gotoPage(4); on page 10 nothing happens. The
	 * labels are not updated here, so the owner must call setPageInfo to show the new page.
	 */
	private void nextPage()
	{
		if (currentPageNo < totalPageSize)
		{
			currentPageNo++;
			gotoPage(currentPageNo);
		}
	}

	/**
	 * Stops at page 1. Starting from the initial -1 this also does nothing, since -1 is not
	 * greater than 1.
	 */
	private void previousPage()
	{
		if (currentPageNo > 1)
		{
			currentPageNo--;
			gotoPage(currentPageNo);
		}
	}

	/**
	 * Without a listener the page counter still changes, but nobody is told.
	 */
	private void gotoPage(int pageNo)
	{
		if (pageNavigatorListener != null)
		{
			pageNavigatorListener.onGotoPage(pageNo);
		}
	}

	/**
	 * onGotoPage receives the page chosen by a button click. onkeyListener receives null for an up
	 * key, or the sibling button for a left or right key.
	 */
	public interface PageNavigatorListener
	{
		public void onGotoPage(int pageNo);

		public void onkeyListener(View keyView);
	}

	/**
	 * This is an inner class, so an instance needs an enclosing PageNavigator.
	 */
	public class PageInputView extends TextView
	{

		public PageInputView(Context context, AttributeSet attrs, int defStyle)
		{
			super(context, attrs, defStyle);
			init(context);
		}

		public PageInputView(Context context, AttributeSet attrs)
		{
			super(context, attrs);
			init(context);
		}

		public PageInputView(Context context)
		{
			super(context);
			init(context);
		}

		/**
		 * This init is PageInputView's own, separate from PageNavigator's. It only makes the view
		 * focusable, clickable and single-line.
		 */
		private void init(Context context)
		{
			setFocusable(true);
			setFocusableInTouchMode(true);
			setClickable(true);
			setSingleLine(true);

		}

		@Override
		protected void onFocusChanged(boolean focused, int direction,
				Rect previouslyFocusedRect)
		{
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}

		View.OnFocusChangeListener focus = new View.OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
			}
		};

	}

}

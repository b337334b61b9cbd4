/*
 * Shows recharge records as a paged table of time, card number, amount and status. init lays out a
 * header, a divider, five fixed rows of four cells and a titled PageNavigator. setData swaps in a
 * new record list and shows page 1. Each onGotoPage from the navigator repaints the same five rows
 * through showPage. Key events reaching the navigator go on to the listener when one is set.
 */
package com.mirono.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirono.epg.corelib.model.account.RechargeListInfo;
import com.mirono.epg.corelib.model.account.RechargeInfo;
import com.mirono.lib.R;
import com.mirono.lib.base.BaseLinearLayout;
import com.mirono.lib.common.DisplayManager;
import com.mirono.lib.common.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the records it is given, ITEM_SIZE rows a page, with a PageNavigator below. An empty list
 * is reported through the listener's setNoData.
 */
public class RechargeHistoryView extends BaseLinearLayout {
	private static final int ITEM_SIZE = 5;
	/**
	 * Matches the four header cells added in init and the four setCell indices used in showPage.
	 */
	private static final int COLUMNS = 4;
	private RechargeHistoryListener listener = null;
	private LinearLayout[] rows = null;
	private PageNavigator pageNavigator = null;
	private List<RechargeInfo> records = new ArrayList<RechargeInfo>();
	/**
	 * Set by setData, so every later showPage reports the same page count.
	 */
	private int totalPage = 0;

	public RechargeHistoryView(Context context) {
		super(context);
		init(context);
	}

	public void setRechargeHistoryListener(RechargeHistoryListener listener) {
		this.listener = listener;
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setPadding(DisplayManager.getResolutionValue(145), DisplayManager.getResolutionValue(225), DisplayManager.getResolutionValue(45), 0);
		LinearLayout header = newRow(context);
		addCell(header, "充值时间", Color.parseColor("#bde4ff"));
		addCell(header, "充值卡号", Color.parseColor("#bde4ff"));
		addCell(header, "充值金额", Color.parseColor("#bde4ff"));
		addCell(header, "状态", Color.parseColor("#bde4ff"));
		addView(header);
		View line = new View(context);
		line.setBackgroundResource(R.drawable.fengge);
		addView(line, new LayoutParams(DisplayManager.getResolutionValue(1600), DisplayManager.getResolutionValue(2)));
		rows = new LinearLayout[ITEM_SIZE];
		for (int i = 0; i < ITEM_SIZE; i++) {
			rows[i] = newRow(context);
			// Alternates the qian and sheng backgrounds, starting with qian on the first row.
			rows[i].setBackgroundResource(i % 2 == 0 ? R.drawable.qian : R.drawable.sheng);
			for (int k = 0; k < COLUMNS; k++) {
				addCell(rows[i], "", Color.parseColor("#dcdcdc"));
			}
			// Rows start hidden and stay so until showPage gives them a record; INVISIBLE keeps
			// their space in the layout.
			rows[i].setVisibility(View.INVISIBLE);
			addView(rows[i]);
		}
		pageNavigator = new PageNavigator(context);
		pageNavigator.setTitle("充值记录");
		pageNavigator.setPageNavigatorListener(new PageNavigator.PageNavigatorListener() {
			@Override
			public void onGotoPage(int pageNo) {
				showPage(pageNo);
			}

			@Override
			public void onkeyListener(View keyView) {
				// Key forwarding is dropped while no listener is set.
				if (listener != null) {
					listener.setOnkeyDown(keyView);
				}
			}
		});
		LayoutParams param = new LayoutParams(DisplayManager.getResolutionValue(1600), LayoutParams.WRAP_CONTENT);
		addView(pageNavigator, param);
	}

	private LinearLayout newRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(HORIZONTAL);
		LayoutParams param = new LayoutParams(DisplayManager.getResolutionValue(1600), DisplayManager.getResolutionValue(70));
		row.setLayoutParams(param);
		return row;
	}

	private void addCell(LinearLayout row, String text, int color) {
		TextView cell = new TextView(row.getContext());
		cell.setSingleLine(true);
		cell.setTextColor(color);
		cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayManager.getTextDpiValue(36));
		cell.setGravity(android.view.Gravity.CENTER);
		cell.setText(text);
		// Zero width plus weight 1 gives each of the four cells a quarter of the row.
		row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
	}

	private void setCell(LinearLayout row, int index, String text) {
		((TextView) row.getChildAt(index)).setText(text == null ? "" : text);
	}

	public void setData(RechargeListInfo info) {
		// Builds a new list on each call, skipping null entries; a null info or a null list leaves
		// it empty.
		records = new ArrayList<RechargeInfo>();
		if (info != null && info.getRechargelist() != null) {
			for (RechargeInfo record : info.getRechargelist()) {
				if (record != null) {
					records.add(record);
				}
			}
		}
		// Rounds up: 6 records make (6 + 4) / 5 = 2 pages, the second showing one row.
		totalPage = (records.size() + ITEM_SIZE - 1) / ITEM_SIZE;
		if (records.size() == 0) {
			// The empty case sets 0 of 0 itself, because showPage leaves the navigator alone when
			// there are no records. It then hides every row and tells the listener.
			pageNavigator.setPageInfo(0, 0);
			showPage(1);
			if (listener != null) {
				listener.setNoData();
			}
		} else {
			showPage(1);
		}
	}

	private void showPage(int pageNo) {
		// First record of the page: page 2 starts at 5. Rows past the end of records are hidden.
		int start = (pageNo - 1) * ITEM_SIZE;
		for (int i = 0; i < ITEM_SIZE; i++) {
			if (start + i < records.size()) {
				RechargeInfo info = records.get(start + i);
				setCell(rows[i], 0, info.getCreatetime());
				setCell(rows[i], 1, info.getCardno());
				setCell(rows[i], 2, info.getMoney());
				setCell(rows[i], 3, info.getStatus());
				rows[i].setVisibility(View.VISIBLE);
			} else {
				rows[i].setVisibility(View.INVISIBLE);
			}
		}
		// With data the navigator shows pageNo of totalPage, e.g. 2 of 2 for six records.
		if (records.size() > 0) {
			pageNavigator.setPageInfo(pageNo, totalPage);
		}
	}

	/**
	 * Hands out the navigator's next button so callers can put focus on it.
	 */
	public View getNextBtn() {
		return pageNavigator.getNextButton();
	}
}

/*
 * Horizontal strip of ITEM_SIZE focusable cells with a row of three separator images laid over it.
 * Each cell's id equals its index, and both listeners use getId() as the index into the list from
 * setData, into itemViews and into the selection state. Focus on a filled cell is reported to the
 * listener; DPAD_DOWN marks that cell as selected, so it stays bright after focus leaves downward,
 * while LEFT or RIGHT clear the mark.
 */
package com.mirono.lib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mirono.epg.corelib.model.navigation.FilmClass;
import com.mirono.lib.R;

import java.util.List;

public class NavigationProgramView extends FrameLayout {
	public static final int ITEM_SIZE = 4;
	public static NavigationProgramItemView[] itemViews = null;
	/**
	 * Index of the cell that keeps full alpha while unfocused; -1 means no cell does.
	 */
	private int currentSelectedIndex = 0;
	private int currentSelectedViewIndex = 0;
	private List<FilmClass> list = null;
	
	protected NavigationItemSelectedListener listener = null;

	public NavigationProgramView(Context context) {
		super(context);
		init(context);
	}

	public NavigationProgramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NavigationProgramView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setOnItemSelectedListener(NavigationItemSelectedListener l) {
		this.listener = l;
	}

	private void init(Context context) {
		itemViews = new NavigationProgramItemView[ITEM_SIZE];
		initItemList(context);
	}

	private void initItemList(Context context) {
		removeAllViews();
		LinearLayout separatorRow = new LinearLayout(context);
		for(int i=0;i<3;i++){
			LinearLayout layout_fengge = new LinearLayout(context);
			layout_fengge.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams param_layout_fengge=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayManager.getResolutionValue(48));
			if(i==0){
				// 402 equals the row's left margin of 117 plus one 285-wide cell, which puts the
				// first separator at the right edge of the first cell.
				param_layout_fengge.leftMargin = DisplayManager.getResolutionValue(402);
			}else {
				param_layout_fengge.leftMargin = DisplayManager.getResolutionValue(283);
			}
			param_layout_fengge.topMargin = DisplayManager.getResolutionValue(70);
			layout_fengge.setBackgroundResource(R.drawable.fengge);
			layout_fengge.setLayoutParams(param_layout_fengge);
			separatorRow.addView(layout_fengge);
		}				
		LinearLayout lin = new LinearLayout(context);
		FrameLayout.LayoutParams layout_lin_param = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayManager.getResolutionValue(336));
	    layout_lin_param.leftMargin = DisplayManager.getResolutionValue(117);
		// A single LayoutParams instance is shared by all four cells, so a change to it applies to
		// every cell.
		LinearLayout.LayoutParams layout_item = new LinearLayout.LayoutParams(DisplayManager.getResolutionValue(285),DisplayManager.getResolutionValue(87));
		layout_item.topMargin = DisplayManager.getResolutionValue(49);
		for (int i = 0; i < ITEM_SIZE; i++) {
			itemViews[i] = new NavigationProgramItemView(context);
			itemViews[i].setLayoutParams(layout_item);
			itemViews[i].setId(i);
			// Pointing the last cell's right focus at itself keeps RIGHT from moving focus out of
			// the strip.
			if(i==3){
				itemViews[i].setNextFocusRightId(itemViews[i].getId());
			}
			
			itemViews[i]
					.setOnFocusChangeListener(new OnFocusChangeListener() {
						public void onFocusChange(View v, boolean hasFocus) {
							NavigationProgramItemView view = (NavigationProgramItemView) v;
							if (hasFocus) {
								currentSelectedViewIndex = view.getId();
								// Only a cell that setData filled is reported; an empty cell is not.
								if (listener != null && list != null && v.getId() < list.size()) {
									listener.onItemSelected(v.getId(),list.get(v.getId()));
								}
								v.setBackground(null);
								view.getChildAt(0).setAlpha(1.0f);
							}else {
								// Example: DOWN on cell 2 sets currentSelectedIndex to 2 before
								// focus moves, so cell 2 stays at alpha 1.0; LEFT first sets it to
								// -1, so the cell left behind dims to 0.6.
								if (v.getId() == currentSelectedIndex) {
									view.getChildAt(0).setAlpha(1.0f);
								} else {									
									view.getChildAt(0).setAlpha(0.6f);
								}
								v.setBackground(null);								
							}
						}
					});
			itemViews[i].setOnKeyListener(new OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					 if (event.getAction() == KeyEvent.ACTION_DOWN){
	                    if (keyCode ==KeyEvent.KEYCODE_DPAD_DOWN ){
	                    	if (listener != null) {
	                    		listener.onItemkeyDown(v.getId());
	                    	}
	                    	currentSelectedIndex = v.getId();
	                    }else if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT||keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
	                    	currentSelectedIndex=-1;
	                    }
	                }
					// Returning false lets the key event continue, so the framework still moves
					// focus after the index has been updated.
					return false;
				}
			});
			lin.addView(itemViews[i]);
		}
		// The separator row is added last, so it draws above the cells.
		addView(lin,layout_lin_param);
		addView(separatorRow);
	}

	public void setData(List<FilmClass> items) {
        this.list=items;
		int size = ITEM_SIZE;
		// Only the first min(ITEM_SIZE, items.size()) cells get data; with 2 items, cells 2 and 3
		// stay blank.
		if(size>items.size()){
			size=items.size();
		}
		for (int i = 0; i < size; i++) {
			itemViews[i].setData(items.get(i));
		}
	}

	/**
	 * selectedItemIndex must be between 0 and ITEM_SIZE-1. requestFocus fires the focus listener,
	 * which reports the cell when it holds data.
	 */
	public void setSelectedItemIndex(int selectedItemIndex) {
		if (list != null && list.size() >= 1){
			this.currentSelectedIndex = selectedItemIndex;
			itemViews[selectedItemIndex].requestFocus();
		}
	}
}

/*
 * Builds a TV order screen: a header with the user ID and a status line naming ordered services,
 * column titles, three fixed product rows and a PageNavigator below. setOrderInfo fills the
 * header, and setProductDate cuts the product list into pages of three and fills the rows, hiding
 * rows without a product. Key listeners move focus between rows, the navigator and an outer
 * NavigationProgramView by passing the target view to the shared OrderListener. A button click
 * reports that row's product and status through the same listener. Listener, rows, page slice and
 * user id are static, so every instance shares them.
 */
package com.mirono.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetia.framework.skysdk.logger.SkyLogger;
import com.mirono.epg.corelib.model.account.OrderInfo;
import com.mirono.epg.corelib.model.account.OrderListInfo;
import com.mirono.epg.corelib.model.account.Product;
import com.mirono.epg.corelib.model.utils.LogUtil;
import com.mirono.lib.R;
import com.mirono.lib.base.BaseLinearLayout;
import com.mirono.lib.common.AlwaysMarqueeTextView;
import com.mirono.lib.common.DisplayManager;
import com.mirono.lib.common.NavigationProgramView;
import com.mirono.lib.common.PageNavigator;

import java.util.List;

/**
 * 相关信息订购界面
 */
public class OrderView extends BaseLinearLayout {
	/**
	 * Holds the user id from the last setUserInfo call with a non-null argument; static, so every
	 * OrderView shares the same value.
	 */
	public static String id;
	/**
	 * Row index whose order button is drawn highlighted when a page is filled; -1 matches no row,
	 * so every row is then drawn unhighlighted.
	 */
	private static int currentFocused = -1;
	/**
	 * Overwritten by each constructor, so it refers to the context of the most recently built
	 * OrderView.
	 */
	private static Context mContext = null;
	private List<Product> products = null;
	private static final int TEXTSIZE = DisplayManager.getTextDpiValue(40);

	/**
	 * Static so the nested ProductItemView handlers can reach it. The key handlers call it
	 * directly, so it must be set before a row button can take focus; the click handler skips the
	 * callback while it is null.
	 */
	private static OrderListener listener = null;

	public void setOrderListener(OrderListener orderListener) {
		listener = orderListener;
	}

	private TextView user_id = null;
	private TextView user_money = null;
	private TextView user_status = null;
	private PageNavigator pageNavigator = null;
	/**
	 * Rows per page; the page count, the slice bounds, the array size and the row loops all depend
	 * on it, while init hands the navigator to rows 0, 1 and 2 by index.
	 */
	private static final int ITEM_SIZE = 3;
	/**
	 * Static so ProductItemView's key handler can find the neighbouring row from a button id;
	 * every init replaces it, so the latest OrderView owns the array.
	 */
	public static ProductItemView[] itemViews = null;
	private OrderListInfo orderListInfo = null;
	private List<OrderInfo> orderInfos = null;
	/**
	 * One-based page number; it stays 0 only until initPageInfo runs.
	 */
	private int currentPage = 0;
	private int totalPage = 0;
	private int totalSize = 0;

	public OrderView(Context context) {
		super(context);
		mContext = context;
		init(context);
	}

	public OrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(context);
	}

	public OrderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init(context);
	}

	/**
	 * Builds the whole view tree once: an inner vertical container of fixed height holds the
	 * header, divider, column titles and product list, and the page navigator is added to this
	 * layout after it.
	 */
	private void init(Context context) {
		setPadding(DisplayManager.getResolutionValue(105),
				DisplayManager.getResolutionValue(200), 0, 0);
		this.setOrientation(LinearLayout.VERTICAL);
		LinearLayout lin = new LinearLayout(context);
		lin.setOrientation(LinearLayout.VERTICAL);
		lin.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				DisplayManager.getResolutionValue(630)));

		FrameLayout layout_id = new FrameLayout(context);
		layout_id.setPadding(DisplayManager.getResolutionValue(45),
				DisplayManager.getResolutionValue(25),
				DisplayManager.getResolutionValue(100), 0);
		FrameLayout.LayoutParams param_layout_id = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout_id.setLayoutParams(param_layout_id);

		user_id = new TextView(context);
		user_id.setGravity(Gravity.CENTER_VERTICAL);
		user_id.setText("用户ID：               ");
		user_id.setTextColor(Color.WHITE);
		user_id.setTextSize(DisplayManager.getTextDpiValue(40));

		FrameLayout.LayoutParams param_user_id = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param_user_id.gravity = Gravity.LEFT;
		user_id.setLayoutParams(param_user_id);
		layout_id.addView(user_id);

		user_money = new TextView(context);
		user_money.setGravity(Gravity.CENTER_VERTICAL);
		user_money.setText("用户余额：");
		user_money.setTextColor(Color.WHITE);
		user_money.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				DisplayManager.getTextDpiValue(40));

		FrameLayout.LayoutParams param_user_money = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param_user_money.gravity = Gravity.RIGHT;
		user_money.setLayoutParams(param_user_money);

		TextView chargeText = newTextView(
				DisplayManager.getTextDpiValue(40), Color.parseColor("#b9b9b9"),
				context);

		LayoutParams param_chargeText = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chargeText.setLayoutParams(param_chargeText);
		chargeText.setFocusable(true);
		chargeText.setText("充值");
		chargeText.setBackgroundResource(R.drawable.ui_sdk_btn_focuse);
		chargeText.setPadding(DisplayManager.getResolutionValue(40),
				DisplayManager.getResolutionValue(4),
				DisplayManager.getResolutionValue(40),
				DisplayManager.getResolutionValue(4));
		chargeText.setClickable(true);
		chargeText.setFocusableInTouchMode(true);
		chargeText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				TextView text = (TextView) v;
				if (hasFocus) {
					text.setTextColor(Color.parseColor("#ffffff"));
				} else {
					text.setTextColor(Color.parseColor("#b9b9b9"));
				}
				text.setPadding(DisplayManager.getResolutionValue(40),
						DisplayManager.getResolutionValue(4),
						DisplayManager.getResolutionValue(40),
						DisplayManager.getResolutionValue(4));
			}
		});

		lin.addView(layout_id);

		user_status = new TextView(context);
		user_status.setGravity(Gravity.CENTER_VERTICAL);
		user_status.setText("用户状态：");
		user_status.setTextColor(Color.parseColor("#b9b9b9"));
		user_status.setTextSize(DisplayManager.getTextDpiValue(36));

		LinearLayout.LayoutParams param_user_status = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		param_user_status.leftMargin = DisplayManager.getResolutionValue(45);
		param_user_status.topMargin = DisplayManager.getResolutionValue(10);
		user_status.setLayoutParams(param_user_status);
		lin.addView(user_status);

		// Horizontal strip whose only content is the divider drawable set as its background.
		LinearLayout layout_fengge = new LinearLayout(context);
		layout_fengge.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams param_layout_fengge = new LinearLayout.LayoutParams(
				DisplayManager.getResolutionValue(1600),
				LayoutParams.WRAP_CONTENT);
		param_layout_fengge.leftMargin = DisplayManager
				.getResolutionValue(45);
		param_layout_fengge.rightMargin = DisplayManager
				.getResolutionValue(45);
		param_layout_fengge.topMargin = DisplayManager.getResolutionValue(40);
		layout_fengge.setBackgroundResource(R.drawable.fengge);
		layout_fengge.setLayoutParams(param_layout_fengge);
		lin.addView(layout_fengge);

		LinearLayout layout_order_info_title = new LinearLayout(context);
		layout_order_info_title.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams param_layout_order_info_title = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		param_layout_order_info_title.topMargin = DisplayManager
				.getResolutionValue(25);
		param_layout_order_info_title.leftMargin = DisplayManager
				.getResolutionValue(45);
		param_layout_order_info_title.rightMargin = DisplayManager
				.getResolutionValue(40);
		layout_order_info_title.setLayoutParams(param_layout_order_info_title);

		TextView order_info_type = new TextView(context);

		order_info_type.setGravity(Gravity.LEFT);
		LinearLayout.LayoutParams param_order_info_type = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		order_info_type.setLayoutParams(param_order_info_type);
		order_info_type.setText("服务类型");
		order_info_type.setTextColor(Color.parseColor("#bde4ff"));
		order_info_type.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXTSIZE);
		layout_order_info_title.addView(order_info_type);

		TextView order_info_time = new TextView(context);

		order_info_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXTSIZE);
		LinearLayout.LayoutParams param_order_info_time = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param_order_info_time.leftMargin = DisplayManager
				.getResolutionValue(255);
		order_info_time.setLayoutParams(param_order_info_time);
		order_info_time.setText("服务时间");
		order_info_time.setTextColor(Color.parseColor("#bde4ff"));
		layout_order_info_title.addView(order_info_time);

		TextView order_Price = new TextView(context);

		order_Price.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXTSIZE);
		LinearLayout.LayoutParams param_order_Price = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param_order_Price.leftMargin = DisplayManager
				.getResolutionValue(315);
		order_Price.setLayoutParams(param_order_Price);
		order_Price.setText("原价");
		order_Price.setTextColor(Color.parseColor("#bde4ff"));

		TextView order_bargin_Price = new TextView(context);

		order_bargin_Price.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				TEXTSIZE);
		LinearLayout.LayoutParams param_order_bargin_Price = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param_order_bargin_Price.leftMargin = DisplayManager
				.getResolutionValue(350);
		order_bargin_Price.setLayoutParams(param_order_bargin_Price);
		order_bargin_Price.setText("现价");
		order_bargin_Price.setTextColor(Color.parseColor("#bde4ff"));
		layout_order_info_title.addView(order_bargin_Price);

		TextView order_product = new TextView(context);

		order_product.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXTSIZE);
		order_product.setGravity(Gravity.RIGHT);
		LinearLayout.LayoutParams param_order_product = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param_order_product.leftMargin = DisplayManager
				.getResolutionValue(425);
		order_product.setLayoutParams(param_order_product);
		order_product.setText("订购服务");
		order_product.setTextColor(Color.parseColor("#bde4ff"));
		layout_order_info_title.addView(order_product);

		lin.addView(layout_order_info_title);

		LinearLayout layout_product_list = new LinearLayout(context);
		layout_product_list.setOrientation(LinearLayout.VERTICAL);

		// Weight 4 lets the product list take the height left inside the fixed-height container.
		LinearLayout.LayoutParams param_layout_product_list = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 4f);

		param_layout_product_list.leftMargin = DisplayManager
				.getResolutionValue(40);
		param_layout_product_list
				.rightMargin = DisplayManager.getResolutionValue(45);
		layout_product_list.setLayoutParams(param_layout_product_list);

		// Rows start invisible; setProductListDate makes visible only those that have a product on
		// the current page.
		itemViews = new ProductItemView[ITEM_SIZE];
		LinearLayout.LayoutParams param_content_item = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		param_content_item.leftMargin = DisplayManager
				.getResolutionValue(5);
		// The negative top margin pulls each row up by 30 scaled units, so consecutive rows sit
		// closer together.
		param_content_item.topMargin = -DisplayManager
				.getResolutionValue(30);
		param_content_item.gravity = Gravity.CENTER;
		for (int i = 0; i < ITEM_SIZE; i++) {
			// The index passed here becomes the order button's view id, which the key and click
			// handlers use to index itemViews and currentProducts.
			itemViews[i] = new ProductItemView(context, i);
			itemViews[i].setLayoutParams(param_content_item);
			itemViews[i].setVisibility(View.INVISIBLE);
			layout_product_list.addView(itemViews[i]);

		}
		lin.addView(layout_product_list);

		pageNavigator = new PageNavigator(context);
		// Each row keeps the navigator so that pressing down past the last visible row can move
		// focus to its next button.
		itemViews[0].setView(pageNavigator);
		itemViews[1].setView(pageNavigator);
		itemViews[2].setView(pageNavigator);
		pageNavigator.setPageNavigatorListener(new PageNavigator.PageNavigatorListener() {

			@Override
			public void onGotoPage(int pageNo) {
				setProductListDate(pageNo);
				pageNavigator.setPageInfo(pageNo, totalPage);
			}

			@Override
			public void onkeyListener(View view) {
				// A null view is treated as a request to return into the list; any other view is
				// passed straight to the listener.
				if (view == null) {
					// 焦点移到最下面一个可见条目的订购按钮
					for (int i = itemViews.length - 1; i >= 0; i--) {
						if (itemViews[i].getVisibility() == View.VISIBLE) {
							listener.setOnkeyDown(itemViews[i].getOrderBtn());
							break;
						}
					}
				} else {
					listener.setOnkeyDown(view);
				}
			}
		});
		this.addView(lin);

		LayoutParams param_pageNavigator = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The negative top margin lifts the navigator by 63 scaled units toward the bottom of the
		// list container.
		param_pageNavigator.topMargin = -DisplayManager
				.getResolutionValue(63);
		param_pageNavigator.rightMargin = DisplayManager
				.getResolutionValue(160);
		pageNavigator.setLayoutParams(param_pageNavigator);
		this.addView(pageNavigator);
	}

	/**
	 * Stores the account data and refreshes the ID and status texts; a null argument is stored but
	 * leaves both texts as they were.
	 */
	public void setOrderInfo(OrderListInfo orderListInfo) {
		this.orderListInfo = orderListInfo;
		setUserInfo(orderListInfo);
	}

	/**
	 * Entry point for product data: it resets paging to page 1 and shows that page. products must
	 * be non-null because its size is read. An empty list gives zero pages and an empty slice,
	 * which hides all rows.
	 */
	public void setProductDate(List<Product> products) {
		this.products = products;
		initPageInfo(products.size());
		setProductListDate(currentPage);
		LogUtil.d("product--->" + products.size());
	}

	/**
	 * Computes the page count by ceiling division. 7 products give 7 % 3 = 1, so 7 / 3 + 1 = 3
	 * pages; 6 products give exactly 2; 0 products give 0.
	 */
	private void initPageInfo(int totalSize) {
		currentPage = 1;
		this.totalSize = totalSize;
		if (totalSize % ITEM_SIZE > 0) {
			totalPage = totalSize / ITEM_SIZE + 1;
		} else {
			totalPage = totalSize / ITEM_SIZE;
		}
		pageNavigator.setPageInfo(currentPage, totalPage);
	}

	/**
	 * Slices the current page out of products. Page 3 of 7 gives start 6, and because 7 is not
	 * above 9 the end is 7, so the page holds one product. currentPage must lie between 1 and
	 * totalPage, or be 1 for an empty list, otherwise subList throws.
	 */
	private void getCurrentProductList() {
		int startPosition = (currentPage - 1) * ITEM_SIZE;
		int endPosition = 0;
		if (totalSize > currentPage * ITEM_SIZE) {
			endPosition = currentPage * ITEM_SIZE;
		} else {
			endPosition = totalSize;
		}
		SkyLogger.i("ccapi", "products==" + products.size()
				+ "---startPosition==" + startPosition + "---endPostion=="
				+ endPosition);
		// subList returns a view backed by products, so later changes to that list show through
		// this slice.
		currentProducts = products.subList(startPosition, endPosition);
	}

	/**
	 * Static so ProductItemView's click handler can map a button id to the product on the current
	 * page.
	 */
	private static List<Product> currentProducts = null;

	/**
	 * Sets the page and fills each row with the product's name, price, time text and button label;
	 * rows past the end of the slice are hidden.
	 */
	private void setProductListDate(int pageNo) {
		currentPage = pageNo;
		getCurrentProductList();
		// An empty page hides every row.
		if (currentProducts != null) {
			for (int i = 0; i < ITEM_SIZE; i++) {
				if (i < currentProducts.size()) {
					itemViews[i].setVisibility(View.VISIBLE);
					itemViews[i].setProductType(currentProducts.get(i).getName());
					// The fee is parsed as an integer and divided by 100 with integer division, so
					// "2500" shows ￥25 and "250" shows ￥2. A non-numeric fee throws
					// NumberFormatException.
					itemViews[i].setProductBarginPrice("￥"
							+ (Integer.parseInt(currentProducts.get(i).getFee())) / 100);

					// "0" means not yet ordered and shows a duration, and "1" means ordered and
					// shows the start–stop range. Any other value leaves the label and time text
					// that the row showed before.
					String status = currentProducts.get(i).getIsOrder();
					if ("0".equals(status)) {
						itemViews[i]
								.setOrderStatus(ProductItemView.OrderStatus.ORDER_NEW);
						// 没有订购过
						if (currentProducts.get(i).getUsefulLife() == null || "".equals(currentProducts.get(i).getUsefulLife())) {
							itemViews[i].setProductTime("获取服务时间出错");
						} else {
							// Useful life is read as hours: 48 gives 2天, 30 gives 1天 because of
							// integer division, and 20 gives 20小时.
							int userfulLife = Integer.parseInt(currentProducts.get(i).getUsefulLife());
							if ((userfulLife / 24) >= 1) {
								itemViews[i].setProductTime((userfulLife / 24) + "天");
							} else {
								itemViews[i].setProductTime(userfulLife + "小时");
							}
						}
					} else if ("1".equals(status)) {
						// 订购过
						String cancelStatus = currentProducts.get(i)
								.getCancelOrder();
						// Cancel flag "0" labels the button 恢复续订 and "1" labels it 取消续订; other
						// values keep the row's previous button state.
						if ("0".equals(cancelStatus)) {
							itemViews[i]
									.setOrderStatus(ProductItemView.OrderStatus.ORDER_CONTINUE);
						} else if ("1".equals(cancelStatus)) {
							itemViews[i]
									.setOrderStatus(ProductItemView.OrderStatus.ORDER_CANCEL);
						}
						String startTime = currentProducts.get(i).getStartTime();
						// Drops everything from the last slash onward, so a value shaped a/b/c
						// becomes a/b. A value without any slash makes substring throw.
						startTime = startTime.substring(0, startTime.lastIndexOf("/"));
						String stopTime = currentProducts.get(i).getStopTime();
						stopTime = stopTime.substring(0, stopTime.lastIndexOf("/"));
						itemViews[i].setProductTime(startTime + "——" + stopTime);
					}
					// Reapplied on every fill so that a highlight from an earlier page does not
					// carry over.
					if(i == currentFocused){
						itemViews[i].setIsFocused(true);
					}else {
						itemViews[i].setIsFocused(false);
					}

					// Skips the hide step below, which runs only for rows beyond the page slice.
					continue;
				}
				itemViews[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Redraws only the highlight state of all three rows from currentFocused and leaves their
	 * contents alone; it does nothing when the slice is null or empty.
	 */
	private void updateStatuesUI() {
		if (currentProducts != null && currentProducts.size() > 0) {
			for (int i = 0; i < ITEM_SIZE; i++) {
				if(currentFocused == i){
					itemViews[i].setIsFocused(true);
				}else {
					itemViews[i].setIsFocused(false);
				}
			}
		}
	}

	/**
	 * Joins the ordered service names with commas, then cuts at the last comma to drop the
	 * trailing one. Names A and B give 用户状态：您已订购A,B followed by 服务.
	 */
	private void setUserInfo(OrderListInfo orderListInfo) {
		if (orderListInfo != null) {
			id = orderListInfo.getUid();
			user_id.setText("用户ID：" + id);
			orderInfos = orderListInfo.getOrderList();
			if (orderInfos == null || orderInfos.size() == 0) {
				user_status.setText("用户状态：您还未订购任何服务");
			} else {
				StringBuffer sb = new StringBuffer();
				sb.append("用户状态：您已订购");
				for (int i = 0; i < orderInfos.size(); i++) {
					sb.append(orderInfos.get(i).getName());
					sb.append(",");
				}
				String statusText = sb.toString().substring(0,
						sb.toString().lastIndexOf(","));
				user_status.setText(statusText + "服务");
			}
		}
	}

	/**
	 * One product row: a background strip holding the name, time and discounted price, with an
	 * order button placed over it by absolute margins inside the FrameLayout. The row index
	 * doubles as the button id for finding neighbours and the clicked product.
	 */
	public static class ProductItemView extends FrameLayout {
		/**
		 * Highlight flag set by setIsFocused; isFocused reports this flag instead of real view
		 * focus.
		 */
		private boolean focused = false;
		private AlwaysMarqueeTextView productType = null;
		private AlwaysMarqueeTextView productTime = null;
		private TextView productPrice = null;
		private TextView productBarginPrice = null;
		private TextView productOrder = null;
		private LinearLayout lin = null;
		private int id = -1;
		private PageNavigator page = null;
		private static final String ORDER_CANCEL_TEXT = "取消续订";
		private static final String ORDER_CONTINUE_TEXT = "恢复续订";
		private static final String ORDER_NEW_TEXT = "立即订购";
		private static final int textSize = DisplayManager
				.getTextDpiValue(36);
		private static final int textColor = Color.parseColor("#dcdcdc");

		public static enum OrderStatus {
			ORDER_NEW, ORDER_CONTINUE, ORDER_CANCEL
		}

		/**
		 * Read by the click handler and passed to OrderListener.order together with the product.
		 */
		public OrderStatus currentOrderStatus = OrderStatus.ORDER_NEW;

		public ProductItemView(Context context, int id) {
			super(context);
			this.id = id;
			init(context);
		}

		public ProductItemView(Context context, AttributeSet attrs, int id) {
			super(context, attrs);
			this.id = id;
			init(context);
		}

		/**
		 * Overrides the framework focus query, so callers see the highlight flag rather than
		 * whether this view actually holds focus.
		 */
		@Override
		public boolean isFocused() {
			return focused;
		}

		/**
		 * Setting a background can replace a view's padding with the drawable's own padding, so
		 * the padding is applied again after each change.
		 */
		public void setIsFocused(boolean focused) {
			this.focused = focused;
			if (focused) {
				productOrder.setBackground(null);
				productOrder.setTextColor(Color.parseColor("#ffffff"));
			} else {
				productOrder.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
				productOrder.setTextColor(Color.parseColor("#b9b9b9"));
			}
			productOrder.setPadding(DisplayManager.getResolutionValue(37),
					DisplayManager.getResolutionValue(5),
					DisplayManager.getResolutionValue(37),
					DisplayManager.getResolutionValue(5));
		}

		public void setView(PageNavigator page) {
			this.page = page;
		}

		public void init(Context context) {
			lin = new LinearLayout(context);
			LayoutParams linP = new LayoutParams(
					DisplayManager.getResolutionValue(1600),
					LayoutParams.MATCH_PARENT);
			linP.topMargin = DisplayManager.getResolutionValue(72);
			lin.setLayoutParams(linP);

			productType = new AlwaysMarqueeTextView(context);
			productType.setTextSize(textSize);
			productType.setMarquee(true);
			productType.setTextColor(textColor);
			productType.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams param_productType = new LinearLayout.LayoutParams(
					DisplayManager.getResolutionValue(120),
					LayoutParams.WRAP_CONTENT);
			param_productType.leftMargin = DisplayManager
					.getResolutionValue(10);
			param_productType.topMargin = DisplayManager
					.getResolutionValue(6);
			productType.setLayoutParams(param_productType);
			lin.addView(productType);

			productTime = new AlwaysMarqueeTextView(context);
			productTime.setSingleLine(true);
			productTime.setHorizontallyScrolling(true);
			productTime.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			productTime.setMarqueeRepeatLimit(-1);
			productTime.setTextSize(textSize);
			productTime.setTextColor(textColor);
			productTime.setGravity(Gravity.CENTER);

			LinearLayout.LayoutParams param_productTime = new LinearLayout.LayoutParams(
					DisplayManager.getResolutionValue(450),
					LayoutParams.WRAP_CONTENT);
			param_productTime.leftMargin = DisplayManager
					.getResolutionValue(130);
			param_productTime.topMargin = DisplayManager
					.getResolutionValue(6);
			productTime.setLayoutParams(param_productTime);
			lin.addView(productTime);

			productPrice = new TextView(context);
			productPrice.setTextSize(textSize);
			productPrice.setTextColor(textColor);
			productPrice.setGravity(Gravity.CENTER);
			productPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			LinearLayout.LayoutParams param_productPrice = new LinearLayout.LayoutParams(
					DisplayManager.getResolutionValue(250),
					LayoutParams.WRAP_CONTENT);
			param_productPrice.leftMargin = DisplayManager
					.getResolutionValue(80);
			param_productPrice.topMargin = DisplayManager
					.getResolutionValue(6);
			productPrice.setLayoutParams(param_productPrice);

			productBarginPrice = new TextView(context);
			productBarginPrice.setTextSize(textSize);
			productBarginPrice.setTextColor(Color.parseColor("#ff9c00"));
			productBarginPrice.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams param_productBarginPrice = new LinearLayout.LayoutParams(
					DisplayManager.getResolutionValue(170),
					LayoutParams.WRAP_CONTENT);
			param_productBarginPrice.leftMargin = DisplayManager
					.getResolutionValue(155);
			param_productBarginPrice.topMargin = DisplayManager
					.getResolutionValue(6);
			param_productBarginPrice.bottomMargin = DisplayManager
					.getResolutionValue(6);
			productBarginPrice.setLayoutParams(param_productBarginPrice);
			lin.addView(productBarginPrice);

			// Rows 0 and 2 get one background drawable and row 1 gets the other, so the rows
			// alternate in appearance.
			if (id == 0 || id == 2) {
				lin.setBackgroundResource(R.drawable.qian);
			} else {
				lin.setBackgroundResource(R.drawable.sheng);
			}
			this.addView(lin);

			productOrder = newTextView(
					DisplayManager.getTextDpiValue(36),
					Color.parseColor("#b9b9b9"), context);
			FrameLayout.LayoutParams param_productOrder = new LayoutParams(
					DisplayManager.getResolutionValue(216),
					DisplayManager.getResolutionValue(62));
			param_productOrder.leftMargin = DisplayManager
					.getResolutionValue(1387);
			param_productOrder.topMargin = DisplayManager
					.getResolutionValue(72);
			productOrder.setLayoutParams(param_productOrder);
			productOrder.setFocusable(true);
			// Row index as id: the key handler uses it to pick the neighbouring row and the click
			// handler uses it to pick the product. It never equals View.NO_ID because the indexes
			// start at 0.
			productOrder.setId(id);
			productOrder.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
			productOrder.setClickable(true);
			productOrder.setFocusableInTouchMode(true);
			productOrder.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					TextView text = (TextView) v;
					if (hasFocus) {
						productOrder.setBackground(null);
						text.setTextColor(Color.parseColor("#ffffff"));
					} else {
						productOrder.setBackgroundResource(R.drawable.ui_sdk_btn_unfocuse);
						text.setTextColor(Color.parseColor("#b9b9b9"));
					}
				}
			});
			productOrder.setOnClickListener(onClickListener);
			// Handles key-down only. Down moves to the next visible row's button, or from the last
			// visible row to the navigator's next button. Up from row 0 focuses the first
			// NavigationProgramView item, passes null to the listener and consumes the event; up
			// from other rows goes to the previous row. Down and the other up moves return false,
			// so default focus handling still runs after the listener call.
			productOrder.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					boolean isConsume = false;
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						int id = v.getId();
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
							if (id < itemViews.length - 1) {
								ProductItemView itemView = itemViews[id + 1];
								if (itemView.getVisibility() == View.VISIBLE) {
									listener.setOnkeyDown(itemView
											.getOrderBtn());
								} else {
									listener.setOnkeyDown(page.getNextButton());
								}
							} else {
								listener.setOnkeyDown(page.getNextButton());
							}
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
							if (v.getId() == 0) {
								NavigationProgramView.itemViews[0]
										.requestFocus();
								listener.setOnkeyDown(null);
								isConsume = true;
							} else {
								listener.setOnkeyDown(itemViews[id - 1]
										.getOrderBtn());
							}
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							// Left and right are consumed so focus cannot leave the button
							// sideways.
							isConsume = true;
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							isConsume = true;
						}
					}
					return isConsume;
				}
			});
			this.addView(productOrder);
		}

		public void setProductType(String type) {
			productType.setText(type);
		}

		public void setProductTime(String time) {
			productTime.setText(time);
		}

		public void setProductBarginPrice(String price) {
			productBarginPrice.setText(price);
		}

		/**
		 * Keeps the status both in the field, which the click handler reads, and in the button
		 * tag, which getOrderStatus reads, then sets the matching label.
		 */
		public void setOrderStatus(OrderStatus status) {
			currentOrderStatus = status;
			productOrder.setTag(status);
			updateStatus();
		}

		private void updateStatus() {
			switch (currentOrderStatus) {
			case ORDER_NEW:
				productOrder.setText(ORDER_NEW_TEXT);
				break;
			case ORDER_CONTINUE:
				productOrder.setText(ORDER_CONTINUE_TEXT);
				break;
			case ORDER_CANCEL:
				productOrder.setText(ORDER_CANCEL_TEXT);
				break;
			default:
				break;
			}
		}

		/**
		 * Changes only the label; the field and the tag keep the last enum status.
		 */
		public void setOrderStatus(String status) {
			productOrder.setText(status);
		}

		/**
		 * Returns null until setOrderStatus has been called with an enum value.
		 */
		public OrderStatus getOrderStatus() {
			return (OrderStatus) productOrder.getTag();
		}

		/**
		 * Ignores clicks while no listener is set or the current page is empty; otherwise the
		 * button id indexes both the page slice and itemViews.
		 */
		private OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				if (clickedView.getId() != View.NO_ID) {
					if (listener != null && currentProducts != null
							&& currentProducts.size() > 0) {
						SkyLogger.i(
								"ccapi",
								"product is :"
										+ currentProducts.get(clickedView.getId())
												.getSid());
						listener.order(
								currentProducts.get(clickedView.getId()),
								itemViews[clickedView.getId()].currentOrderStatus);
					}
				}
			}
		};

		public TextView getOrderBtn() {
			return productOrder;
		}
	}

	/**
	 * setTextSize(int) uses scaled pixels; the single line and centred gravity suit the
	 * button-style labels built with this helper.
	 */
	private static TextView newTextView(int textSize, int textColor,
			Context context) {
		TextView text = new TextView(context);
		text.setTextSize(textSize);
		text.setTextColor(textColor);
		text.setSingleLine();
		text.setGravity(Gravity.CENTER);
		return text;
	}
}

/*
 * Fixed view ids, grouped in nested classes by the screen or view that uses them, with most groups
 * in a numeric band of their own (10001 upward, 20001 upward, and so on). No two values in the
 * class repeat, which keeps findViewById lookups and focus targets unambiguous when several of
 * these views share one hierarchy. A new id should be checked against every group, not only its
 * own.
 */
package com.mirono.lib.common;

public class ID {
	
	/**
	 * The nested classes are inner classes holding only compile-time constants, so their values
	 * are read as ID.LogoView.ACCOUNT_ID without creating any instance of ID or of the group.
	 */
	public class LogoView{
		public static final int ACCOUNT_ID  =10001;
		public static final int RECHARGE_ID =10002;
		public static final int HISTORY_ID  =10003;
		public static final int FAVORITE_ID =10004;
		public static final int SEARCH_ID   =10005;
		public static final int LOGO_ID     =10006;
		public static final int LINE_ID     =10007;
		public static final int CHANNEL_ID  =10008;
		public static final int FIND_ID     =10009;
		public static final int CATEGORY_ID  =10010;
	}
	
	public class MovieView{
		public static final int TITLE_ID     =20001;    
		public static final int DATE_ID      =20002;    
		public static final int ZUYAN_ID     =20003;
		public static final int JIESHAO_ID   =20004;    
		public static final int LEFT_ARROW_ID=2000;    
		public static final int RIGHT_ARROW_ID=20006;
	}
	
	public class MoviePageNavigator{
		public static final int YE_TEXT_ID     =30001;    
		public static final int PAGE_INPUT_ID  =30002;    
		public static final int PAGE_TO_ID     =30003;
		public static final int TOTAL_PAGE_ID   =30004;  
		public static final int CURRENT_PAGE_ID=30005;    
		public static final int NEXT_PAGE_ID   =30006;
		public static final int PRE_PAGE_ID    =30007;
	}
	
	/**
	 * Several containers each declare their own left and right arrow ids in separate bands, so one
	 * container's arrows never share an id with another's if both sit in the same layout.
	 */
	public class NavigationProgramView{
		public static final int LEFT_ARROW_ID =40001;
		public static final int RIGHT_ARROW_ID =40002;
	}
	
	public class SingleLineMovieView{
		public static final int LEFT_ARROW_ID =50001;
		public static final int RIGHT_ARROW_ID =50002;
	}
	
	public class NumberNavigator{
		public static final int DOWN_ID =60001;	
		public static final int FIRST_ID =600001;	
		public static final int LEFT_ARROW_ID =60002;
		public static final int RIGHT_ARROW_ID =60003;
	}
	
	public class ZYProgramView{
		public static final int LEFT_ARROW_ID =70001;
		public static final int RIGHT_ARROW_ID =70002;
	}
	
	public class ZYFilmView{
		public static final int TITLE_ID = 80001;
		public static final int JIESHAO_ID =80002;
		public static final int IMAGE_ID =80003;
		public static final int LEFT_ARROW_ID =80004;
		public static final int RIGHT_ARROW_ID =80005;
	}
	
	public class TopicListView{
		public static final int LEFT_ARROW_ID =90004;
		public static final int RIGHT_ARROW_ID =90005;
	}
	
	public class RecommendActivity{
		public static final int TOP_RANK_ID = 110001;
		public static final int WATCHFOCUSVIEW_FIRST_ID = 11002;
	}
	
	/**
	 * This group runs from 120001 to 120014 in declaration order; the prefixes on the names are
	 * used as they stand and come from the layout names in the comments.
	 */
	public class MyMagicActivity{
		/** nav*/
		public static final int NAVIGATION_ID = 120001;
		/** cc_left_view*/
		public static final int CC_LEFT_VIEW_NAVIGATION_ID = 120002;
		/** um_left_view*/
		public static final int UM_LEFT_VIEW_NAVIGATION_ID = 120003;
		/** mm_left_view*/
		public static final int MM_LEFT_VIEW_NAVIGATION_ID = 120004;
		/** cc_mcregisterview_finish*/
		public static final int UM_REGISTER_VIEW_FINISH_BTN = 120005;
		// cc_rechargeview_title
		public static final int CC_RECHARGEVIEW_TITLE_ID = 120006;
		// cc_rechargeview_card_charge
		public static final int CC_RECHARGEVIEW_CARD_CAHRGE_ID = 120007;
		// cc_rechargeview_ali_charge
		public static final int CC_RECHARGEVIEW_ALI_CAHRGE_ID = 120008;

		public static final int UM_REGISTER_VIEW_NAME_ID = 120009;
		
		public static final int MC_MESSAGELIST_FIRST_ID = 120010;
		
		public static final int MC_MESSAGEDETAIL_PRE_BTN_ID = 120011;
		
		public static final int UM_USERINFO_EMAIL_CHANGE_BTN_ID = 120012;
		
		public static final int UM_USERINFO_PWD_RESET_INPUT_ID = 120013;
		
		public static final int CC_RECHARGEVIEW_TITLE_ALI_ID = 120014;
	}
	
	/**
	 * Groups with a single id still get a band of their own: 130001 here and 140001 below.
	 */
	public class MovieDetaiView{
		/** detail_left_arrow*/
		public static final int DETAIL_LEFT_BTN_ID = 130001;
	}
	
	public class UserInfpDialog{
		/** um_userinfodialog_ok_btn*/
		public static final int UPDATE_OK_BTN_ID = 140001;
	}
}

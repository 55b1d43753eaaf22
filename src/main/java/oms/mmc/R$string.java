/*
 * Maps string resource names to fixed int ids in the style of an Android generated resource class,
 * grouped by prefix into abc_, com_velviria_pay_, cube_ptr_ and oms_mmc_ families plus two loose
 * entries. Every member is a public static final int, so callers hold these numbers directly and
 * obtain the text through a resource lookup such as Context.getString. The class stores no text
 * and runs no code, and no value here repeats or equals one in R$layout or R$menu.
 */
package oms.mmc;

/**
 * Final with only static members; because javac inlines each constant into its readers, a changed
 * number reaches a caller only once that caller is recompiled. None of the ids is zero, the value
 * Android reserves for no resource.
 */
public final class R$string {
	/**
	 * The abc_ entries hold the run 2131165184 to 2131165202, nineteen consecutive ids for
	 * nineteen names, and they are the lowest values in the class.
	 */
	public static final int abc_action_bar_home_description = 2131165184;
	public static final int abc_action_bar_home_description_format = 2131165185;
	public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
	public static final int abc_action_bar_up_description = 2131165187;
	public static final int abc_action_menu_overflow_description = 2131165188;
	public static final int abc_action_mode_done = 2131165189;
	public static final int abc_activity_chooser_view_see_all = 2131165190;
	public static final int abc_activitychooserview_choose_application = 2131165191;
	public static final int abc_capital_off = 2131165192;
	public static final int abc_capital_on = 2131165193;
	public static final int abc_search_hint = 2131165194;
	public static final int abc_searchview_description_clear = 2131165195;
	public static final int abc_searchview_description_query = 2131165196;
	public static final int abc_searchview_description_search = 2131165197;
	public static final int abc_searchview_description_submit = 2131165198;
	public static final int abc_searchview_description_voice = 2131165199;
	public static final int abc_shareactionprovider_share_with = 2131165200;
	public static final int abc_shareactionprovider_share_with_application = 2131165201;
	public static final int abc_toolbar_collapse_description = 2131165202;
	/**
	 * Out of order with its neighbours: at 2131168753 it is the highest id in the class, yet it
	 * sits between abc_toolbar_collapse_description at 2131165202 and
	 * com_velviria_pay_act_confirm_loading at 2131165570. Declaration order here therefore says
	 * nothing reliable about numeric order.
	 */
	public static final int app_name = 2131168753;
	/**
	 * The com_velviria_pay_ strings take the unbroken run 2131165570 to 2131165623, one id per
	 * name for 54 names.
	 */
	public static final int com_velviria_pay_act_confirm_loading = 2131165570;
	public static final int com_velviria_pay_act_confirm_pay = 2131165571;
	public static final int com_velviria_pay_act_name = 2131165572;
	public static final int com_velviria_pay_act_pay_confirm_fail_try = 2131165573;
	public static final int com_velviria_pay_act_pay_confirm_loading = 2131165574;
	public static final int com_velviria_pay_act_pay_confirm_loading2 = 2131165575;
	public static final int com_velviria_pay_act_pay_confirm_suc = 2131165576;
	public static final int com_velviria_pay_act_pay_confirm_suc_see = 2131165577;
	public static final int com_velviria_pay_act_product_money = 2131165578;
	public static final int com_velviria_pay_act_product_money_mark = 2131165579;
	public static final int com_velviria_pay_act_product_name = 2131165580;
	public static final int com_velviria_pay_act_product_num = 2131165581;
	public static final int com_velviria_pay_alipay_check_sign_failed = 2131165582;
	public static final int com_velviria_pay_alipay_error_msg_confirm = 2131165583;
	public static final int com_velviria_pay_back = 2131165584;
	public static final int com_velviria_pay_cancel = 2131165585;
	public static final int com_velviria_pay_cannot_connect = 2131165586;
	public static final int com_velviria_pay_cannot_connect_message = 2131165587;
	public static final int com_velviria_pay_cannot_pay_error = 2131165588;
	public static final int com_velviria_pay_choose_prize = 2131165589;
	public static final int com_velviria_pay_confirm = 2131165590;
	public static final int com_velviria_pay_default_online_params = 2131165591;
	public static final int com_velviria_pay_default_online_params_gm = 2131165592;
	/**
	 * The sixteen gm_error_code entries, suffixes 3 through 8 followed by m1001 through m1010, run
	 * consecutively from 2131165593 to 2131165608. Nothing links a suffix to its id: the _5 entry
	 * is 2131165595, two above _3, only because the entries are listed in that order. Turning an
	 * error number into a message therefore means naming the matching field.
	 */
	public static final int com_velviria_pay_gm_error_code_3 = 2131165593;
	public static final int com_velviria_pay_gm_error_code_4 = 2131165594;
	public static final int com_velviria_pay_gm_error_code_5 = 2131165595;
	public static final int com_velviria_pay_gm_error_code_6 = 2131165596;
	public static final int com_velviria_pay_gm_error_code_7 = 2131165597;
	public static final int com_velviria_pay_gm_error_code_8 = 2131165598;
	public static final int com_velviria_pay_gm_error_code_m1001 = 2131165599;
	public static final int com_velviria_pay_gm_error_code_m1002 = 2131165600;
	public static final int com_velviria_pay_gm_error_code_m1003 = 2131165601;
	public static final int com_velviria_pay_gm_error_code_m1004 = 2131165602;
	public static final int com_velviria_pay_gm_error_code_m1005 = 2131165603;
	public static final int com_velviria_pay_gm_error_code_m1006 = 2131165604;
	public static final int com_velviria_pay_gm_error_code_m1007 = 2131165605;
	public static final int com_velviria_pay_gm_error_code_m1008 = 2131165606;
	public static final int com_velviria_pay_gm_error_code_m1009 = 2131165607;
	public static final int com_velviria_pay_gm_error_code_m1010 = 2131165608;
	public static final int com_velviria_pay_gm_success = 2131165609;
	public static final int com_velviria_pay_init = 2131165610;
	public static final int com_velviria_pay_order_check = 2131165611;
	public static final int com_velviria_pay_order_check_success = 2131165612;
	public static final int com_velviria_pay_order_get_successed = 2131165613;
	public static final int com_velviria_pay_order_info_request = 2131165614;
	public static final int com_velviria_pay_order_paying = 2131165615;
	public static final int com_velviria_pay_order_request = 2131165616;
	public static final int com_velviria_pay_order_wx_support_not = 2131165617;
	public static final int com_velviria_pay_persmission_acc = 2131165618;
	public static final int com_velviria_pay_persmission_din = 2131165619;
	public static final int com_velviria_pay_persmission_read_phone_state = 2131165620;
	public static final int com_velviria_pay_retry_message = 2131165621;
	public static final int com_velviria_pay_subscription_not_support = 2131165622;
	public static final int com_velviria_pay_tips = 2131165623;
	/**
	 * The nine cube_ptr_ ids continue straight on from the com_velviria_pay_ run, from 2131165624
	 * to 2131165632.
	 */
	public static final int cube_ptr_hours_ago = 2131165624;
	public static final int cube_ptr_last_update = 2131165625;
	public static final int cube_ptr_minutes_ago = 2131165626;
	public static final int cube_ptr_pull_down = 2131165627;
	public static final int cube_ptr_pull_down_to_refresh = 2131165628;
	public static final int cube_ptr_refresh_complete = 2131165629;
	public static final int cube_ptr_refreshing = 2131165630;
	public static final int cube_ptr_release_to_refresh = 2131165631;
	public static final int cube_ptr_seconds_ago = 2131165632;
	/**
	 * Several strings exist twice, once under a com_velviria_pay_ name and once under an oms_mmc_ name,
	 * such as alipay_check_sign_failed and order_check. They are distinct ids, so changing the
	 * text of one leaves the other untouched.
	 */
	public static final int oms_mmc_alipay_check_sign_failed = 2131167421;
	/**
	 * The oms_mmc_ strings rise in declaration order from 2131167421 to oms_mmc_year at
	 * 2131167531, so those two bound every id in the group. A range test between them matches no
	 * abc_, com_velviria_pay_, cube_ptr_ or loose entry shown here.
	 */
	public static final int oms_mmc_alipay_confirm_install = 2131167422;
	public static final int oms_mmc_alipay_confirm_install_hint = 2131167423;
	public static final int oms_mmc_alipay_error_msg_confirm = 2131167424;
	public static final int oms_mmc_alipay_remote_call_failed = 2131167425;
	public static final int oms_mmc_back = 2131167426;
	public static final int oms_mmc_cancel = 2131167427;
	public static final int oms_mmc_confirm = 2131167428;
	public static final int oms_mmc_date_calendar_format = 2131167429;
	public static final int oms_mmc_date_calendar_format2 = 2131167430;
	public static final int oms_mmc_date_confirm = 2131167431;
	public static final int oms_mmc_date_lunar = 2131167432;
	public static final int oms_mmc_date_lunar_format = 2131167433;
	public static final int oms_mmc_date_solar = 2131167434;
	public static final int oms_mmc_day = 2131167435;
	public static final int oms_mmc_facebook_dialogtext = 2131167436;
	public static final int oms_mmc_gm_pay_cannot_connect_message = 2131167437;
	public static final int oms_mmc_gm_pay_cannot_connect_title = 2131167438;
	public static final int oms_mmc_gm_pay_cannot_pay_error = 2131167439;
	public static final int oms_mmc_gm_pay_success = 2131167440;
	public static final int oms_mmc_gm_pinfen_dialogtext = 2131167441;
	public static final int oms_mmc_gm_shareurl = 2131167442;
	public static final int oms_mmc_gm_subscription_not_support = 2131167443;
	public static final int oms_mmc_gm_weixin_dialogtext = 2131167444;
	/**
	 * The unit names oms_mmc_day, hour, minute, month and year are spread through the list in
	 * alphabetical order, day at 2131167435 and year at 2131167531, so comparing their ids says
	 * nothing about the size of the unit.
	 */
	public static final int oms_mmc_hour = 2131167445;
	public static final int oms_mmc_init = 2131167446;
	public static final int oms_mmc_inland_dialog_title = 2131167447;
	public static final int oms_mmc_lingji_gonewLingji = 2131167448;
	public static final int oms_mmc_lingji_noremenber = 2131167449;
	public static final int oms_mmc_minute = 2131167450;
	public static final int oms_mmc_minute_not_sure = 2131167451;
	public static final int oms_mmc_month = 2131167452;
	public static final int oms_mmc_more_function = 2131167453;
	public static final int oms_mmc_net_no = 2131167454;
	public static final int oms_mmc_net_no_retry = 2131167455;
	public static final int oms_mmc_net_no_retry_btn = 2131167456;
	public static final int oms_mmc_netword_close_text = 2131167457;
	public static final int oms_mmc_netword_gprs_text = 2131167458;
	public static final int oms_mmc_netword_hand_open_text = 2131167459;
	public static final int oms_mmc_netword_open_text = 2131167460;
	public static final int oms_mmc_netword_opening_text = 2131167461;
	public static final int oms_mmc_netword_title_text = 2131167462;
	public static final int oms_mmc_netword_title_tip_text = 2131167463;
	public static final int oms_mmc_netword_wifi_text = 2131167464;
	public static final int oms_mmc_network_error = 2131167465;
	public static final int oms_mmc_network_wait = 2131167466;
	public static final int oms_mmc_no_remind = 2131167467;
	public static final int oms_mmc_notfoundweixin = 2131167468;
	public static final int oms_mmc_order_async_fail = 2131167469;
	public static final int oms_mmc_order_async_ing = 2131167470;
	public static final int oms_mmc_order_async_success = 2131167471;
	public static final int oms_mmc_order_check = 2131167472;
	public static final int oms_mmc_order_check_success = 2131167473;
	public static final int oms_mmc_order_get_successed = 2131167474;
	public static final int oms_mmc_order_request = 2131167475;
	public static final int oms_mmc_order_retry_message = 2131167476;
	public static final int oms_mmc_order_send = 2131167477;
	public static final int oms_mmc_order_wx_support_not = 2131167478;
	public static final int oms_mmc_pay_alipay_text = 2131167479;
	public static final int oms_mmc_pay_dialog_confirm = 2131167480;
	public static final int oms_mmc_pay_dialog_goto_confirm = 2131167481;
	public static final int oms_mmc_pay_dialog_item_pay = 2131167482;
	public static final int oms_mmc_pay_mmpay_text = 2131167483;
	public static final int oms_mmc_pay_title_text = 2131167484;
	public static final int oms_mmc_pay_unionpay_text = 2131167485;
	public static final int oms_mmc_pay_wait_text = 2131167486;
	public static final int oms_mmc_pay_wxpay_text = 2131167487;
	/**
	 * The eight oms_mmc_prize_text_ ids run consecutively from 2131167488 to 2131167495; each is a
	 * separate string, chosen by field rather than by offset.
	 */
	public static final int oms_mmc_prize_text1 = 2131167488;
	public static final int oms_mmc_prize_text2 = 2131167489;
	public static final int oms_mmc_prize_text_limit_time = 2131167490;
	public static final int oms_mmc_prize_text_over_time = 2131167491;
	public static final int oms_mmc_prize_text_use = 2131167492;
	public static final int oms_mmc_prize_text_used = 2131167493;
	public static final int oms_mmc_prize_text_using = 2131167494;
	public static final int oms_mmc_prize_text_wait_active = 2131167495;
	/**
	 * These oms_mmc_pull_refresh_ ids, 2131167496 to 2131167500, and the cube_ptr_ ids 2131165624
	 * to 2131165632 both carry pull-to-refresh wording under separate numbers. Which family a
	 * caller reads decides which text appears.
	 */
	public static final int oms_mmc_pull_refresh_pull = 2131167496;
	public static final int oms_mmc_pull_refresh_refreshing = 2131167497;
	public static final int oms_mmc_pull_refresh_release = 2131167498;
	public static final int oms_mmc_pull_refresh_tap = 2131167499;
	public static final int oms_mmc_pull_refresh_text = 2131167500;
	public static final int oms_mmc_push_app_name = 2131167501;
	public static final int oms_mmc_push_cn_adapter = 2131167502;
	/**
	 * Despite the _id suffix this is a string resource id like its neighbours: 2131167503 only
	 * locates the text, and the text itself must be fetched through a string lookup.
	 */
	public static final int oms_mmc_push_default_cm_id = 2131167503;
	public static final int oms_mmc_push_default_cn_id = 2131167504;
	public static final int oms_mmc_push_download_install = 2131167505;
	public static final int oms_mmc_push_download_tip_task_added = 2131167506;
	public static final int oms_mmc_push_download_tip_task_exist = 2131167507;
	public static final int oms_mmc_push_download_tip_wait = 2131167508;
	public static final int oms_mmc_push_gm_adapter = 2131167509;
	/**
	 * The five push_message_error_ ids, 2131167510 to 2131167514, and the three push_message_info_
	 * ids after them form one unbroken run of eight.
	 */
	public static final int oms_mmc_push_message_error_networkabort = 2131167510;
	public static final int oms_mmc_push_message_error_nonetwork = 2131167511;
	public static final int oms_mmc_push_message_error_nospace = 2131167512;
	public static final int oms_mmc_push_message_error_package = 2131167513;
	public static final int oms_mmc_push_message_error_timeout = 2131167514;
	public static final int oms_mmc_push_message_info_downloaded = 2131167515;
	public static final int oms_mmc_push_message_info_stoped = 2131167516;
	public static final int oms_mmc_push_message_info_stopping = 2131167517;
	public static final int oms_mmc_quit = 2131167518;
	public static final int oms_mmc_share_nofound = 2131167520;
	public static final int oms_mmc_tips = 2131167523;
	public static final int oms_mmc_webView_ssl_cancel = 2131167524;
	public static final int oms_mmc_webView_ssl_continue = 2131167525;
	public static final int oms_mmc_webView_ssl_warming = 2131167526;
	public static final int oms_mmc_webView_ssl_warming_title = 2131167527;
	public static final int oms_mmc_web_net_no = 2131167528;
	public static final int oms_mmc_web_net_retry = 2131167529;
	public static final int oms_mmc_web_refresh_text = 2131167530;
	public static final int oms_mmc_year = 2131167531;
	/**
	 * Listed last but valued 2131165232, which is below every com_velviria_pay_, cube_ptr_ and
	 * oms_mmc_ id and above only the abc_ ones. Like app_name it breaks the otherwise rising
	 * order, so a search over these fields cannot assume they are sorted.
	 */
	public static final int status_bar_notification_info_overflow = 2131165232;
}

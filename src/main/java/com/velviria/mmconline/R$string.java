/*
 * Holds the integer IDs of the app's string resources as compile-time constants, for Android
 * lookups of text by ID. Each value packs 0x7f as the package byte, 0x07 as the string type byte,
 * and an entry index in the low 16 bits. For example, the first field, 2131165184, is 0x7f070000,
 * entry 0. Fields are sorted by name, and their values mostly rise in that order, except app_name
 * and status_bar_notification_info_overflow. Javac inlines each constant into the code that reads
 * it, so the values, their callers and the packaged resource table must be rebuilt together.
 */
package com.velviria.mmconline;

/**
 * A value is meaningful only against the resource table it was generated with. An index that table
 * lacks makes a string lookup throw Resources.NotFoundException rather than return text.
 */
public final class R$string {
    /**
     * The abc_ strings fill entries 0 to 18 without holes, ending at
     * abc_toolbar_collapse_description, 2131165202 = 0x7f070012.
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
     * This field breaks the numeric order. 2131168753 − 2131165184 = 3569, so it is entry 0xdf1,
     * the highest string index in the class, far above both its abc_ neighbours and the
     * com_velviria_online_ run after it.
     */
    public static final int app_name = 2131168753;
    /**
     * The com_velviria_online_ run starts at 0x7f070148, entry 328, after a gap from 0x12. Its 58
     * entries run without holes to 0x7f070181.
     */
    public static final int com_velviria_online__change_user = 2131165512;
    public static final int com_velviria_online__qiuzhi_text = 2131165513;
    public static final int com_velviria_online__qiuzhi_title = 2131165514;
    /**
     * Within this run each value is one more than the one before, so a field's index follows from
     * its position. This is the fourth field, and 328 + 3 = 331, which matches 2131165515 −
     * 2131165184.
     */
    public static final int com_velviria_online_add = 2131165515;
    public static final int com_velviria_online_add_user = 2131165516;
    public static final int com_velviria_online_add_user_title = 2131165517;
    public static final int com_velviria_online_bazi_dayun_text = 2131165518;
    public static final int com_velviria_online_bazi_dayun_title = 2131165519;
    public static final int com_velviria_online_bazi_jinpi_text = 2131165520;
    public static final int com_velviria_online_bazi_jinpi_title = 2131165521;
    public static final int com_velviria_online_bazi_liuyue_text = 2131165522;
    public static final int com_velviria_online_bazi_liuyue_title = 2131165523;
    public static final int com_velviria_online_bir_str = 2131165524;
    public static final int com_velviria_online_ganqing_title = 2131165525;
    public static final int com_velviria_online_gender_str = 2131165526;
    /**
     * This field is entry 343 (0x157). Adding a name here in sorted position does not force any
     * renumbering, because lookups only need the value to be unique within type 0x07 and present
     * in the table.
     */
    public static final int com_velviria_online_hehun_btn_str = 2131165527;
    public static final int com_velviria_online_hehun_female_name_str = 2131165528;
    public static final int com_velviria_online_hehun_male_name_str = 2131165529;
    public static final int com_velviria_online_hehun_text = 2131165530;
    public static final int com_velviria_online_hehun_title = 2131165531;
    public static final int com_velviria_online_hunhou_text = 2131165532;
    public static final int com_velviria_online_hunhou_title = 2131165533;
    public static final int com_velviria_online_input_name_str = 2131165534;
    public static final int com_velviria_online_jiuxing_text = 2131165535;
    public static final int com_velviria_online_jiuxing_title = 2131165536;
    public static final int com_velviria_online_look_now_str = 2131165537;
    public static final int com_velviria_online_more_data = 2131165538;
    public static final int com_velviria_online_name_limit_str = 2131165539;
    public static final int com_velviria_online_name_str = 2131165540;
    /**
     * This is the 30th field of the run: 328 + 29 = 357 = 0x165, which matches 2131165541 −
     * 2131165184.
     */
    public static final int com_velviria_online_no_data = 2131165541;
    public static final int com_velviria_online_recover = 2131165542;
    public static final int com_velviria_online_reload_data = 2131165543;
    public static final int com_velviria_online_sel_bir_str = 2131165544;
    public static final int com_velviria_online_sex_female_str = 2131165545;
    public static final int com_velviria_online_sex_male_str = 2131165546;
    public static final int com_velviria_online_title = 2131165547;
    public static final int com_velviria_online_user_alre = 2131165548;
    public static final int com_velviria_online_user_del_msg = 2131165549;
    public static final int com_velviria_online_user_del_sel = 2131165550;
    public static final int com_velviria_online_user_del_tip = 2131165551;
    public static final int com_velviria_online_weilai_title = 2131165552;
    public static final int com_velviria_online_xindong_baobao_text = 2131165553;
    public static final int com_velviria_online_xindong_baobao_title = 2131165554;
    public static final int com_velviria_online_xingming_text = 2131165555;
    public static final int com_velviria_online_xingming_title = 2131165556;
    public static final int com_velviria_online_yinyuan_text = 2131165557;
    public static final int com_velviria_online_yinyuan_title = 2131165558;
    /**
     * The four yunshi_ strings up to yunshi_work_str take entries 375 to 381, that is 0x177 to
     * 0x17d, interleaved by sort order with the title and no_user fields.
     */
    public static final int com_velviria_online_yunshi_caiyun_str = 2131165559;
    public static final int com_velviria_online_yunshi_health_str = 2131165560;
    public static final int com_velviria_online_yunshi_love_str = 2131165561;
    public static final int com_velviria_online_yunshi_no_user = 2131165562;
    public static final int com_velviria_online_yunshi_title = 2131165563;
    public static final int com_velviria_online_yunshi_title_2 = 2131165564;
    public static final int com_velviria_online_yunshi_work_str = 2131165565;
    public static final int com_velviria_online_zhuanshishu_text = 2131165566;
    public static final int com_velviria_online_zhuanshishu_title = 2131165567;
    public static final int com_velviria_online_ziwei_liunian_text = 2131165568;
    /**
     * This field closes the run. 2131165569 − 2131165512 = 57, one less than the 58 fields, which
     * confirms that no index between the two ends is skipped.
     */
    public static final int com_velviria_online_ziwei_liunian_title = 2131165569;
    /**
     * The com_velviria_pay_ strings continue straight on from 0x182, so these two prefixes share one
     * numbering run. A prefix does not mark its own ID range.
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
    /**
     * This field and oms_mmc_alipay_check_sign_failed share a suffix but are distinct entries, 398
     * and 2237. Each name resolves only through its own value, so one cannot stand in for the
     * other.
     */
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
     * The gm_error_code_ fields sort as 3 to 8, then m1001 to m1010, because the letter m sorts
     * after every digit. Their values are consecutive, 2131165593 to 2131165608 (entries 409 to
     * 424, sixteen fields). The digits in the names therefore bear no relation to the IDs; code_3,
     * for example, is 0x7f070199.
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
    /**
     * This field closes the pay strings at 2131165623, entry 439 (0x1b7), so they cover 386 to
     * 439, 54 fields.
     */
    public static final int com_velviria_pay_tips = 2131165623;
    /**
     * The cube_ptr_ strings continue directly at 440 (0x1b8) and end at 448 (0x1c0). The online,
     * pay and cube_ptr_ names therefore form one unbroken block from 328 to 448.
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
     * The oms_mmc_ strings start at 0x7f0708bd, entry 2237, well away from the com_velviria_ runs.
     */
    public static final int oms_mmc_alipay_check_sign_failed = 2131167421;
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
    public static final int oms_mmc_prize_text1 = 2131167488;
    public static final int oms_mmc_prize_text2 = 2131167489;
    public static final int oms_mmc_prize_text_limit_time = 2131167490;
    public static final int oms_mmc_prize_text_over_time = 2131167491;
    public static final int oms_mmc_prize_text_use = 2131167492;
    public static final int oms_mmc_prize_text_used = 2131167493;
    public static final int oms_mmc_prize_text_using = 2131167494;
    public static final int oms_mmc_prize_text_wait_active = 2131167495;
    public static final int oms_mmc_pull_refresh_pull = 2131167496;
    public static final int oms_mmc_pull_refresh_refreshing = 2131167497;
    public static final int oms_mmc_pull_refresh_release = 2131167498;
    public static final int oms_mmc_pull_refresh_tap = 2131167499;
    public static final int oms_mmc_pull_refresh_text = 2131167500;
    public static final int oms_mmc_push_app_name = 2131167501;
    public static final int oms_mmc_push_cn_adapter = 2131167502;
    public static final int oms_mmc_push_default_cm_id = 2131167503;
    public static final int oms_mmc_push_default_cn_id = 2131167504;
    public static final int oms_mmc_push_download_install = 2131167505;
    public static final int oms_mmc_push_download_tip_task_added = 2131167506;
    public static final int oms_mmc_push_download_tip_task_exist = 2131167507;
    public static final int oms_mmc_push_download_tip_wait = 2131167508;
    public static final int oms_mmc_push_gm_adapter = 2131167509;
    public static final int oms_mmc_push_message_error_networkabort = 2131167510;
    public static final int oms_mmc_push_message_error_nonetwork = 2131167511;
    public static final int oms_mmc_push_message_error_nospace = 2131167512;
    public static final int oms_mmc_push_message_error_package = 2131167513;
    public static final int oms_mmc_push_message_error_timeout = 2131167514;
    public static final int oms_mmc_push_message_info_downloaded = 2131167515;
    public static final int oms_mmc_push_message_info_stoped = 2131167516;
    public static final int oms_mmc_push_message_info_stopping = 2131167517;
    /**
     * From oms_mmc_alipay_check_sign_failed through this field, each value rises by one. This is
     * the 98th oms_mmc_ field, and 2237 + 97 = 2334, which matches 2131167518 − 2131165184.
     */
    public static final int oms_mmc_quit = 2131167518;
    /**
     * The run has a hole here. This field is 2131167520 (entry 2336), so index 2335 has no field
     * in this class.
     */
    public static final int oms_mmc_share_nofound = 2131167520;
    /**
     * This value jumps by three from oms_mmc_share_nofound (2131167520 to 2131167523), so indices
     * 2337 and 2338 have no field. Values after it step by one again.
     */
    public static final int oms_mmc_tips = 2131167523;
    /**
     * The webView_ssl_ names sort before web_net_ because uppercase V (0x56) comes before
     * underscore (0x5f) in character order. Their values follow that same order: 2340 to 2343,
     * then 2344 for oms_mmc_web_net_no.
     */
    public static final int oms_mmc_webView_ssl_cancel = 2131167524;
    public static final int oms_mmc_webView_ssl_continue = 2131167525;
    public static final int oms_mmc_webView_ssl_warming = 2131167526;
    public static final int oms_mmc_webView_ssl_warming_title = 2131167527;
    public static final int oms_mmc_web_net_no = 2131167528;
    public static final int oms_mmc_web_net_retry = 2131167529;
    public static final int oms_mmc_web_refresh_text = 2131167530;
    /**
     * This field ends the oms_mmc_ run: 2131167531 = 0x7f07092b, entry 2347. Of all the fields,
     * only app_name has a higher value.
     */
    public static final int oms_mmc_year = 2131167531;
    /**
     * This field is out of numeric order. 2131165232 is 0x7f070030, entry 48, which falls in the
     * gap between the abc_ and com_velviria_online_ runs.
     */
    public static final int status_bar_notification_info_overflow = 2131165232;
}

/*
 * Maps string resource names to the int IDs that Android resource lookups take, so callers pass a
 * named field instead of a bare number. Every value has the standard resource ID layout
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x07 shared by all fields here, and a 16-bit entry
 * index in the low half. Most fields get a literal at declaration, which makes them constant
 * variables whose values are copied into the classes that read them. Seventeen are blank finals
 * that the static initializer at the end assigns, so reads of those go through this class at run
 * time and first trigger its initialization. Fields are grouped by name prefix in sorted name
 * order, and within a prefix run the values mostly climb with that order, but the class as a whole
 * is not sorted by value.
 */
package oms.mmc.fortunetelling.baselibrary;

/**
 * Holds no methods and no instance state, and being final it cannot be subclassed, so every use is
 * a static field read such as R$string.lingji_ok. An instance would carry nothing that the static
 * fields do not already give.
 */
public final class R$string {
    /**
     * Entry index 0 of type 0x07: the value 0x7f070000 is 2131165184 in decimal, which is how it
     * shows up if an ID is logged as a plain int. Shifting right by 24 gives the package byte
     * 0x7f, and (id >> 16) & 0xFF gives the type byte 0x07.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;

    public static final int abc_action_bar_home_description_format = 0x7f070001;

    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;

    public static final int abc_action_bar_up_description = 0x7f070003;

    public static final int abc_action_menu_overflow_description = 0x7f070004;

    public static final int abc_action_mode_done = 0x7f070005;

    public static final int abc_activity_chooser_view_see_all = 0x7f070006;

    public static final int abc_activitychooserview_choose_application = 0x7f070007;

    /**
     * abc_capital_off is 0x7f070008 and abc_capital_on is 0x7f070009. The "off" name sorts before
     * "on" because 'f' comes before 'n', and the values follow the same order, one apart.
     */
    public static final int abc_capital_off = 0x7f070008;

    public static final int abc_capital_on = 0x7f070009;

    public static final int abc_search_hint = 0x7f07000a;

    public static final int abc_searchview_description_clear = 0x7f07000b;

    public static final int abc_searchview_description_query = 0x7f07000c;

    public static final int abc_searchview_description_search = 0x7f07000d;

    public static final int abc_searchview_description_submit = 0x7f07000e;

    public static final int abc_searchview_description_voice = 0x7f07000f;

    public static final int abc_shareactionprovider_share_with = 0x7f070010;

    public static final int abc_shareactionprovider_share_with_application = 0x7f070011;

    /**
     * Last of the abc_ run. It spans 0x7f070000 to 0x7f070012, which is 0x12 + 1 = 19 consecutive
     * entries, matching the 19 abc_ fields declared above.
     */
    public static final int abc_toolbar_collapse_description = 0x7f070012;

    /**
     * Placed by name right after the abc_ fields, but its value 0x7f070df1 is entry 3569, nowhere
     * near the abc_ entries 0 to 18. The line position of a field therefore says nothing about the
     * size of its value.
     */
    public static final int app_name = 0x7f070df1;

    /**
     * 0x7f070df2 is exactly one above app_name at 0x7f070df1. The name "appbar" sorts after
     * "app_name" because '_' (0x5F) comes before 'b' (0x62) in character order.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f070df2;

    /**
     * 0x7f070df5 is three above appbar_scrolling_view_behavior at 0x7f070df2, so adjacent lines in
     * this table do not always hold adjacent values.
     */
    public static final int bottom_sheet_behavior = 0x7f070df5;

    /**
     * 0x7f070df6 is one above bottom_sheet_behavior. The next value upward, 0x7f070df7, belongs to
     * dataString, which is declared after the whole com_velviria and cube_ptr section.
     */
    public static final int character_counter_pattern = 0x7f070df6;

    /**
     * This name has a double underscore and is used exactly as spelled. From here the
     * com_velviria_online, com_velviria_pay and cube_ptr entries run without gaps, from 0x7f070148 up to
     * 0x7f0701c0 (cube_ptr_seconds_ago).
     */
    public static final int com_velviria_online__change_user = 0x7f070148;

    /**
     * Like com_velviria_online__change_user, this name has a double underscore. It sorts ahead of
     * com_velviria_online_add (0x7f07014b) because the second '_' (0x5F) is lower than 'a' (0x61),
     * and the values follow: 0x149 and 0x14a come before 0x14b.
     */
    public static final int com_velviria_online__qiuzhi_text = 0x7f070149;

    public static final int com_velviria_online__qiuzhi_title = 0x7f07014a;

    /**
     * First single-underscore name in the online run, at 0x7f07014b. com_velviria_online_add_user
     * (0x14c) and _add_user_title (0x14d) follow, because a name that is a prefix of another sorts
     * first.
     */
    public static final int com_velviria_online_add = 0x7f07014b;

    public static final int com_velviria_online_add_user = 0x7f07014c;

    public static final int com_velviria_online_add_user_title = 0x7f07014d;

    /**
     * Each text/title pair in this run puts _text first and _title second, since "te" sorts before
     * "ti". For example dayun_text is 0x7f07014e and dayun_title is 0x7f07014f, and the jinpi and
     * liuyue pairs continue at 0x150 to 0x153.
     */
    public static final int com_velviria_online_bazi_dayun_text = 0x7f07014e;

    public static final int com_velviria_online_bazi_dayun_title = 0x7f07014f;

    public static final int com_velviria_online_bazi_jinpi_text = 0x7f070150;

    public static final int com_velviria_online_bazi_jinpi_title = 0x7f070151;

    public static final int com_velviria_online_bazi_liuyue_text = 0x7f070152;

    public static final int com_velviria_online_bazi_liuyue_title = 0x7f070153;

    public static final int com_velviria_online_bir_str = 0x7f070154;

    public static final int com_velviria_online_ganqing_title = 0x7f070155;

    public static final int com_velviria_online_gender_str = 0x7f070156;

    public static final int com_velviria_online_hehun_btn_str = 0x7f070157;

    /**
     * hehun_female_name_str (0x7f070158) comes before hehun_male_name_str (0x7f070159) only
     * because 'f' sorts before 'm'. The order carries no meaning beyond the names.
     */
    public static final int com_velviria_online_hehun_female_name_str = 0x7f070158;

    public static final int com_velviria_online_hehun_male_name_str = 0x7f070159;

    public static final int com_velviria_online_hehun_text = 0x7f07015a;

    public static final int com_velviria_online_hehun_title = 0x7f07015b;

    public static final int com_velviria_online_hunhou_text = 0x7f07015c;

    public static final int com_velviria_online_hunhou_title = 0x7f07015d;

    public static final int com_velviria_online_input_name_str = 0x7f07015e;

    public static final int com_velviria_online_jiuxing_text = 0x7f07015f;

    public static final int com_velviria_online_jiuxing_title = 0x7f070160;

    public static final int com_velviria_online_look_now_str = 0x7f070161;

    public static final int com_velviria_online_more_data = 0x7f070162;

    public static final int com_velviria_online_name_limit_str = 0x7f070163;

    public static final int com_velviria_online_name_str = 0x7f070164;

    public static final int com_velviria_online_no_data = 0x7f070165;

    public static final int com_velviria_online_recover = 0x7f070166;

    public static final int com_velviria_online_reload_data = 0x7f070167;

    public static final int com_velviria_online_sel_bir_str = 0x7f070168;

    /**
     * sex_female_str is 0x7f070169 and sex_male_str is 0x7f07016a. Code that turns a gender flag
     * into one of these two IDs must pick the field by name, not add an offset, because the
     * pairing comes only from name order.
     */
    public static final int com_velviria_online_sex_female_str = 0x7f070169;

    public static final int com_velviria_online_sex_male_str = 0x7f07016a;

    public static final int com_velviria_online_title = 0x7f07016b;

    public static final int com_velviria_online_user_alre = 0x7f07016c;

    public static final int com_velviria_online_user_del_msg = 0x7f07016d;

    public static final int com_velviria_online_user_del_sel = 0x7f07016e;

    public static final int com_velviria_online_user_del_tip = 0x7f07016f;

    public static final int com_velviria_online_weilai_title = 0x7f070170;

    public static final int com_velviria_online_xindong_baobao_text = 0x7f070171;

    public static final int com_velviria_online_xindong_baobao_title = 0x7f070172;

    public static final int com_velviria_online_xingming_text = 0x7f070173;

    public static final int com_velviria_online_xingming_title = 0x7f070174;

    public static final int com_velviria_online_yinyuan_text = 0x7f070175;

    public static final int com_velviria_online_yinyuan_title = 0x7f070176;

    public static final int com_velviria_online_yunshi_caiyun_str = 0x7f070177;

    public static final int com_velviria_online_yunshi_health_str = 0x7f070178;

    public static final int com_velviria_online_yunshi_love_str = 0x7f070179;

    public static final int com_velviria_online_yunshi_no_user = 0x7f07017a;

    /**
     * yunshi_title (0x7f07017b) comes before yunshi_title_2 (0x7f07017c) because a name that is a
     * prefix of another sorts first. The next field, yunshi_work_str at 0x17d, sorts after both
     * since 'w' follows 't'.
     */
    public static final int com_velviria_online_yunshi_title = 0x7f07017b;

    public static final int com_velviria_online_yunshi_title_2 = 0x7f07017c;

    public static final int com_velviria_online_yunshi_work_str = 0x7f07017d;

    public static final int com_velviria_online_zhuanshishu_text = 0x7f07017e;

    public static final int com_velviria_online_zhuanshishu_title = 0x7f07017f;

    public static final int com_velviria_online_ziwei_liunian_text = 0x7f070180;

    /**
     * Closes the com_velviria_online run. The span from 0x7f070148 to 0x7f070181 is 0x181 − 0x148
     * + 1 = 0x3a = 58 entries, one per field in that group.
     */
    public static final int com_velviria_online_ziwei_liunian_title = 0x7f070181;

    /**
     * com_velviria_pay entries start at 0x7f070182, one past com_velviria_online_ziwei_liunian_title at
     * 0x7f070181.
     */
    public static final int com_velviria_pay_act_confirm_loading = 0x7f070182;

    /**
     * Second entry of the com_velviria_pay run at 0x7f070183. "act_confirm_pay" sorts after
     * "act_confirm_loading" because 'p' follows 'l'.
     */
    public static final int com_velviria_pay_act_confirm_pay = 0x7f070183;

    public static final int com_velviria_pay_act_name = 0x7f070184;

    public static final int com_velviria_pay_act_pay_confirm_fail_try = 0x7f070185;

    public static final int com_velviria_pay_act_pay_confirm_loading = 0x7f070186;

    /**
     * pay_confirm_loading2 (0x7f070187) follows pay_confirm_loading (0x7f070186) because the
     * shorter name is a prefix of the longer one, and the next name, pay_confirm_suc, sorts after
     * both.
     */
    public static final int com_velviria_pay_act_pay_confirm_loading2 = 0x7f070187;

    public static final int com_velviria_pay_act_pay_confirm_suc = 0x7f070188;

    public static final int com_velviria_pay_act_pay_confirm_suc_see = 0x7f070189;

    public static final int com_velviria_pay_act_product_money = 0x7f07018a;

    public static final int com_velviria_pay_act_product_money_mark = 0x7f07018b;

    public static final int com_velviria_pay_act_product_name = 0x7f07018c;

    public static final int com_velviria_pay_act_product_num = 0x7f07018d;

    public static final int com_velviria_pay_alipay_check_sign_failed = 0x7f07018e;

    public static final int com_velviria_pay_alipay_error_msg_confirm = 0x7f07018f;

    public static final int com_velviria_pay_back = 0x7f070190;

    public static final int com_velviria_pay_cancel = 0x7f070191;

    public static final int com_velviria_pay_cannot_connect = 0x7f070192;

    public static final int com_velviria_pay_cannot_connect_message = 0x7f070193;

    public static final int com_velviria_pay_cannot_pay_error = 0x7f070194;

    public static final int com_velviria_pay_choose_prize = 0x7f070195;

    public static final int com_velviria_pay_confirm = 0x7f070196;

    public static final int com_velviria_pay_default_online_params = 0x7f070197;

    public static final int com_velviria_pay_default_online_params_gm = 0x7f070198;

    /**
     * The numbered error-code fields fit the pattern 0x7f070196 + n for code n from 3 to 8. For
     * code 5: 0x196 + 5 = 0x19b, which is com_velviria_pay_gm_error_code_5. This holds only for
     * the values written here, so callers should still use the fields.
     */
    public static final int com_velviria_pay_gm_error_code_3 = 0x7f070199;

    public static final int com_velviria_pay_gm_error_code_4 = 0x7f07019a;

    public static final int com_velviria_pay_gm_error_code_5 = 0x7f07019b;

    public static final int com_velviria_pay_gm_error_code_6 = 0x7f07019c;

    public static final int com_velviria_pay_gm_error_code_7 = 0x7f07019d;

    public static final int com_velviria_pay_gm_error_code_8 = 0x7f07019e;

    /**
     * The m-prefixed codes follow the plain digits because '8' (0x38) sorts before 'm' (0x6d). For
     * m100k with k from 1 to 9 the value is 0x7f07019e + k, so m1001 is 0x19f.
     */
    public static final int com_velviria_pay_gm_error_code_m1001 = 0x7f07019f;

    public static final int com_velviria_pay_gm_error_code_m1002 = 0x7f0701a0;

    public static final int com_velviria_pay_gm_error_code_m1003 = 0x7f0701a1;

    public static final int com_velviria_pay_gm_error_code_m1004 = 0x7f0701a2;

    public static final int com_velviria_pay_gm_error_code_m1005 = 0x7f0701a3;

    public static final int com_velviria_pay_gm_error_code_m1006 = 0x7f0701a4;

    public static final int com_velviria_pay_gm_error_code_m1007 = 0x7f0701a5;

    public static final int com_velviria_pay_gm_error_code_m1008 = 0x7f0701a6;

    public static final int com_velviria_pay_gm_error_code_m1009 = 0x7f0701a7;

    /**
     * m1010 (0x7f0701a8) comes after m1009 (0x7f0701a7) because at the fourth character '1' beats
     * '0'. The formula 0x19e + k still holds for k = 10: 0x19e + 0xa = 0x1a8.
     */
    public static final int com_velviria_pay_gm_error_code_m1010 = 0x7f0701a8;

    /**
     * gm_success at 0x7f0701a9 comes right after the last error code 0x1a8, because "gm_s" sorts
     * after "gm_e".
     */
    public static final int com_velviria_pay_gm_success = 0x7f0701a9;

    public static final int com_velviria_pay_init = 0x7f0701aa;

    public static final int com_velviria_pay_order_check = 0x7f0701ab;

    public static final int com_velviria_pay_order_check_success = 0x7f0701ac;

    public static final int com_velviria_pay_order_get_successed = 0x7f0701ad;

    public static final int com_velviria_pay_order_info_request = 0x7f0701ae;

    public static final int com_velviria_pay_order_paying = 0x7f0701af;

    public static final int com_velviria_pay_order_request = 0x7f0701b0;

    public static final int com_velviria_pay_order_wx_support_not = 0x7f0701b1;

    /**
     * The three persmission_ names are used exactly as spelled. Their values 0x7f0701b2 to
     * 0x7f0701b4 follow the order acc, din, read_phone_state.
     */
    public static final int com_velviria_pay_persmission_acc = 0x7f0701b2;

    public static final int com_velviria_pay_persmission_din = 0x7f0701b3;

    public static final int com_velviria_pay_persmission_read_phone_state = 0x7f0701b4;

    public static final int com_velviria_pay_retry_message = 0x7f0701b5;

    public static final int com_velviria_pay_subscription_not_support = 0x7f0701b6;

    /**
     * Closes the com_velviria_pay run at 0x7f0701b7. The run spans 0x182 to 0x1b7, which is 0x36 =
     * 54 entries.
     */
    public static final int com_velviria_pay_tips = 0x7f0701b7;

    /**
     * First cube_ptr field at 0x7f0701b8, one above com_velviria_pay_tips, so "com_" and "cube"
     * sort into one unbroken block of values.
     */
    public static final int cube_ptr_hours_ago = 0x7f0701b8;

    public static final int cube_ptr_last_update = 0x7f0701b9;

    public static final int cube_ptr_minutes_ago = 0x7f0701ba;

    public static final int cube_ptr_pull_down = 0x7f0701bb;

    public static final int cube_ptr_pull_down_to_refresh = 0x7f0701bc;

    public static final int cube_ptr_refresh_complete = 0x7f0701bd;

    public static final int cube_ptr_refreshing = 0x7f0701be;

    public static final int cube_ptr_release_to_refresh = 0x7f0701bf;

    /**
     * Last of the cube_ptr group: 0x1c0 − 0x1b8 + 1 = 9 entries. In decimal this ID is 2131165184
     * + 448 = 2131165632.
     */
    public static final int cube_ptr_seconds_ago = 0x7f0701c0;

    /**
     * The capital S is part of the name and is used as it stands. Its value 0x7f070df7 (entry
     * 3575) is one above character_counter_pattern, although the declarations between them run
     * over 250 lines.
     */
    public static final int dataString = 0x7f070df7;

    /**
     * The lignji_ spelling sorts before ling_ and lingji_ because 'g' comes before 'n'. That
     * places this field first in the l-section at 0x7f070498.
     */
    public static final int lignji_baoku_error_initdownload = 0x7f070498;

    /**
     * ling_ask_questions (0x7f070499) comes before every lingji_ name because at the fifth
     * character '_' (0x5F) is lower than 'j' (0x6A).
     */
    public static final int ling_ask_questions = 0x7f070499;

    /**
     * Start of the long lingji_ run at 0x7f07049a. That run climbs through the lingji_y names to
     * 0x7f070883, except for one field whose value sits far outside that range.
     */
    public static final int lingji_action_open = 0x7f07049a;

    public static final int lingji_add_lingji_tips = 0x7f07049b;

    public static final int lingji_add_qq = 0x7f07049c;

    public static final int lingji_add_score_success = 0x7f07049d;

    /**
     * The scroce spelling is used as written. The bare name add_scroce (0x7f07049e) comes before
     * add_scroce_login (0x49f) and add_scroce_write (0x4a0) because a prefix sorts first.
     */
    public static final int lingji_add_scroce = 0x7f07049e;

    public static final int lingji_add_scroce_login = 0x7f07049f;

    public static final int lingji_add_scroce_write = 0x7f0704a0;

    public static final int lingji_add_shortcut_success = 0x7f0704a1;

    public static final int lingji_addscroce_newuser = 0x7f0704a2;

    public static final int lingji_addscroce_userinfo = 0x7f0704a3;

    /**
     * lingji_alipay holds 0x7f0704a4. The next value, 0x7f0704a5, belongs to lingji_app_name,
     * which gets it in the static initializer rather than on its own line.
     */
    public static final int lingji_alipay = 0x7f0704a4;

    /**
     * Blank final set to 0x7f0704a5 in the static initializer. Because it has no initializer here
     * it is not a constant expression: it cannot appear as a case label in a switch or as an
     * annotation value, and each read fetches it from this class at run time.
     */
    public static final int lingji_app_name;

    /**
     * 0x7f0704a6, one above the blank lingji_app_name at 0x7f0704a5, so the three names alipay,
     * app_name and appversion_unusual hold consecutive entries.
     */
    public static final int lingji_appversion_unusual = 0x7f0704a6;

    public static final int lingji_back_exit_tips = 0x7f0704a7;

    /**
     * The bare lingji_baoku (0x7f0704a8) comes before lingji_baoku_category (0x4a9) because a
     * prefix sorts first. Every baoku_ field after it up to lingji_baoku_version (0x4d1) continues
     * upward by one.
     */
    public static final int lingji_baoku = 0x7f0704a8;

    public static final int lingji_baoku_category = 0x7f0704a9;

    public static final int lingji_baoku_data_empty = 0x7f0704aa;

    public static final int lingji_baoku_data_reload = 0x7f0704ab;

    public static final int lingji_baoku_dialog_negative = 0x7f0704ac;

    public static final int lingji_baoku_dialog_positive = 0x7f0704ad;

    public static final int lingji_baoku_download_count = 0x7f0704ae;

    public static final int lingji_baoku_download_install = 0x7f0704af;

    public static final int lingji_baoku_download_tip_task_added = 0x7f0704b0;

    public static final int lingji_baoku_download_tip_task_exist = 0x7f0704b1;

    public static final int lingji_baoku_download_tip_wait = 0x7f0704b2;

    public static final int lingji_baoku_error_keyword_empty = 0x7f0704b3;

    public static final int lingji_baoku_hit_keyword = 0x7f0704b4;

    public static final int lingji_baoku_init_download = 0x7f0704b5;

    public static final int lingji_baoku_jifen_error = 0x7f0704b6;

    public static final int lingji_baoku_load_error = 0x7f0704b7;

    public static final int lingji_baoku_message_error_networkabort = 0x7f0704b8;

    public static final int lingji_baoku_message_error_nonetwork = 0x7f0704b9;

    public static final int lingji_baoku_message_error_nospace = 0x7f0704ba;

    public static final int lingji_baoku_message_error_package = 0x7f0704bb;

    public static final int lingji_baoku_message_error_timeout = 0x7f0704bc;

    /**
     * message_format (0x7f0704bd) sorts between message_error_timeout (0x4bc) and
     * message_info_downloaded (0x4be) because 'f' falls between 'e' and 'i'.
     */
    public static final int lingji_baoku_message_format = 0x7f0704bd;

    public static final int lingji_baoku_message_info_downloaded = 0x7f0704be;

    public static final int lingji_baoku_message_info_stoped = 0x7f0704bf;

    public static final int lingji_baoku_message_info_stopping = 0x7f0704c0;

    public static final int lingji_baoku_recommend = 0x7f0704c1;

    public static final int lingji_baoku_recommend_enable_dialog = 0x7f0704c2;

    public static final int lingji_baoku_recommend_message_dialog = 0x7f0704c3;

    public static final int lingji_baoku_recommend_title_dialog = 0x7f0704c4;

    public static final int lingji_baoku_search_empty = 0x7f0704c5;

    public static final int lingji_baoku_shotscreen = 0x7f0704c6;

    public static final int lingji_baoku_size = 0x7f0704c7;

    public static final int lingji_baoku_state_download = 0x7f0704c8;

    public static final int lingji_baoku_state_installing = 0x7f0704c9;

    public static final int lingji_baoku_state_uninstall = 0x7f0704ca;

    public static final int lingji_baoku_status_download = 0x7f0704cb;

    public static final int lingji_baoku_status_open = 0x7f0704cc;

    public static final int lingji_baoku_status_update = 0x7f0704cd;

    public static final int lingji_baoku_status_xianmian = 0x7f0704ce;

    /**
     * lingji_baoku_time (0x7f0704cf) and lingji_baoku_time_format (0x7f0704d0) are separate
     * entries. Passing one where the other is meant still resolves, so a mix-up would not show up
     * as a lookup error.
     */
    public static final int lingji_baoku_time = 0x7f0704cf;

    public static final int lingji_baoku_time_format = 0x7f0704d0;

    public static final int lingji_baoku_version = 0x7f0704d1;

    /**
     * lingji_base_ok at 0x7f0704d2 follows the baoku_ block. "base" sorts after "baoku" because
     * 's' follows 'o'.
     */
    public static final int lingji_base_ok = 0x7f0704d2;

    public static final int lingji_bind_phone_tips = 0x7f0704d3;

    public static final int lingji_bind_phone_title = 0x7f0704d4;

    public static final int lingji_bindphone_save = 0x7f0704d5;

    public static final int lingji_bookmark_add_success = 0x7f0704d6;

    public static final int lingji_bookmark_dialog_add_text = 0x7f0704d7;

    public static final int lingji_bookmark_dialog_add_title = 0x7f0704d8;

    public static final int lingji_bookmark_dialog_remove_message = 0x7f0704d9;

    public static final int lingji_bookmark_dialog_remove_title = 0x7f0704da;

    public static final int lingji_bookmark_remove_success = 0x7f0704db;

    public static final int lingji_bookmark_title = 0x7f0704dc;

    /**
     * 0x7f0704dd, the last bookmark_ field. The next value, 0x7f0704de, belongs to the blank
     * lingji_bottom_bar_infomation.
     */
    public static final int lingji_bookmark_title_empty = 0x7f0704dd;

    /**
     * Blank final assigned 0x7f0704de in the static initializer, between bookmark_title_empty
     * (0x4dd) and bottom_bar_mark (0x4df). The infomation spelling is the real name and must be
     * used as written.
     */
    public static final int lingji_bottom_bar_infomation;

    /**
     * bottom_bar_mark holds a literal, 0x7f0704df, so it is a constant variable, while its
     * neighbors bottom_bar_infomation and bottom_bar_share are not. Only this one of the three can
     * be used as a switch case label.
     */
    public static final int lingji_bottom_bar_mark = 0x7f0704df;

    /**
     * Blank final assigned 0x7f0704e0 in the static initializer, one above bottom_bar_mark.
     */
    public static final int lingji_bottom_bar_share;

    public static final int lingji_bottom_bar_shop = 0x7f0704e1;

    public static final int lingji_bottom_bar_shortcut = 0x7f0704e2;

    /**
     * Blank final assigned 0x7f0704e3. Together with bottom_bar_ziwei at 0x4e4 it fills the two
     * entries between bottom_bar_shortcut (0x4e2) and lingji_cancel (0x4e5).
     */
    public static final int lingji_bottom_bar_yunfu;

    /**
     * Blank final assigned 0x7f0704e4 in the static initializer. It is the last of the bottom_bar_
     * names, all set on consecutive entries from 0x4de to 0x4e4.
     */
    public static final int lingji_bottom_bar_ziwei;

    public static final int lingji_cancel = 0x7f0704e5;

    public static final int lingji_change_fail = 0x7f0704e6;

    /**
     * change_pw_3time (0x7f0704e7) comes first among the change_pw_ names because the digit '3'
     * (0x33) sorts before every lowercase letter.
     */
    public static final int lingji_change_pw_3time = 0x7f0704e7;

    public static final int lingji_change_pw_again = 0x7f0704e8;

    public static final int lingji_change_pw_format = 0x7f0704e9;

    public static final int lingji_change_pw_new = 0x7f0704ea;

    public static final int lingji_change_pw_new_diff = 0x7f0704eb;

    public static final int lingji_change_pw_new_isnull = 0x7f0704ec;

    public static final int lingji_change_pw_old = 0x7f0704ed;

    public static final int lingji_change_pw_old_error = 0x7f0704ee;

    public static final int lingji_change_pw_old_isnull = 0x7f0704ef;

    public static final int lingji_change_pw_sumbit = 0x7f0704f0;

    public static final int lingji_change_success = 0x7f0704f1;

    public static final int lingji_choose_dialog_lunar = 0x7f0704f2;

    public static final int lingji_choose_dialog_solar = 0x7f0704f3;

    /**
     * The colse spelling is the actual name. It sorts before comment_fail (0x4f5) because "col"
     * comes before "com", giving 0x7f0704f4.
     */
    public static final int lingji_colse = 0x7f0704f4;

    public static final int lingji_comment_fail = 0x7f0704f5;

    public static final int lingji_community = 0x7f0704f6;

    public static final int lingji_community_app_name = 0x7f0704f7;

    public static final int lingji_community_defuat_username = 0x7f0704f8;

    public static final int lingji_community_loving = 0x7f0704f9;

    public static final int lingji_community_merray = 0x7f0704fa;

    public static final int lingji_community_norecord = 0x7f0704fb;

    /**
     * rank_famale (0x7f0704fc) and rank_male (0x7f0704fd) are named as written. Their order comes
     * from 'f' sorting before 'm'.
     */
    public static final int lingji_community_rank_famale = 0x7f0704fc;

    public static final int lingji_community_rank_male = 0x7f0704fd;

    public static final int lingji_community_single = 0x7f0704fe;

    public static final int lingji_community_topic_app_name = 0x7f0704ff;

    public static final int lingji_community_topic_btn_comments = 0x7f070500;

    public static final int lingji_community_topic_comments = 0x7f070501;

    public static final int lingji_community_topic_comments_isnull = 0x7f070502;

    public static final int lingji_community_topic_from = 0x7f070503;

    public static final int lingji_community_topic_item_play = 0x7f070504;

    public static final int lingji_community_topic_no_moreinfo = 0x7f070505;

    public static final int lingji_community_topic_stop_foot = 0x7f070506;

    /**
     * Blank final assigned 0x7f070507 in the static initializer, between topic_stop_foot (0x506)
     * and topic_user_login (0x508).
     */
    public static final int lingji_community_topic_today;

    public static final int lingji_community_topic_user_login = 0x7f070508;

    public static final int lingji_custom_add_sorce = 0x7f070509;

    public static final int lingji_custom_age = 0x7f07050a;

    public static final int lingji_custom_birthday = 0x7f07050b;

    public static final int lingji_custom_city = 0x7f07050c;

    /**
     * custom_horosopce (0x7f07050d) and custom_horosope (0x7f07050e) are two distinct entries with
     * near-identical names. They differ at the eighth letter, 'c' against 'e', which sets their
     * order, and picking the wrong one compiles without complaint.
     */
    public static final int lingji_custom_horosopce = 0x7f07050d;

    public static final int lingji_custom_horosope = 0x7f07050e;

    public static final int lingji_custom_love = 0x7f07050f;

    public static final int lingji_custom_month_day = 0x7f070510;

    public static final int lingji_custom_nickname = 0x7f070511;

    public static final int lingji_custom_phone = 0x7f070512;

    public static final int lingji_custom_qq = 0x7f070513;

    public static final int lingji_custom_score = 0x7f070514;

    public static final int lingji_custom_sex = 0x7f070515;

    public static final int lingji_custom_shengxiao = 0x7f070516;

    public static final int lingji_custom_time_format = 0x7f070517;

    public static final int lingji_custom_yaoqian = 0x7f070518;

    public static final int lingji_data_async_tips = 0x7f070519;

    public static final int lingji_data_response_score_null = 0x7f07051a;

    public static final int lingji_data_update_tips = 0x7f07051b;

    public static final int lingji_delete_tips = 0x7f07051c;

    public static final int lingji_dialog_shortcut_message = 0x7f07051d;

    public static final int lingji_dialog_shortcut_title = 0x7f07051e;

    public static final int lingji_download_install = 0x7f07051f;

    public static final int lingji_download_state_installed = 0x7f070520;

    public static final int lingji_download_state_installing = 0x7f070521;

    public static final int lingji_download_state_uninstall = 0x7f070522;

    public static final int lingji_download_state_update = 0x7f070523;

    public static final int lingji_download_tip_loading = 0x7f070524;

    public static final int lingji_download_tip_task_added = 0x7f070525;

    public static final int lingji_download_tip_wait = 0x7f070526;

    public static final int lingji_drawer_list_jiang_ping = 0x7f070527;

    public static final int lingji_drawer_list_jifen_activity = 0x7f070528;

    public static final int lingji_drawer_list_jifen_intro = 0x7f070529;

    public static final int lingji_drawer_list_jifen_qian = 0x7f07052a;

    public static final int lingji_drawer_list_kefu = 0x7f07052b;

    public static final int lingji_drawer_list_message = 0x7f07052c;

    public static final int lingji_drawer_list_my_order = 0x7f07052d;

    public static final int lingji_drawer_list_order_recover = 0x7f07052e;

    /**
     * order_sync (0x7f07052f) and order_sync_no (0x7f070530) follow the prefix-first rule.
     * order_recover at 0x52e sorts before both because 'r' comes before 's'.
     */
    public static final int lingji_drawer_list_order_sync = 0x7f07052f;

    public static final int lingji_drawer_list_order_sync_no = 0x7f070530;

    public static final int lingji_drawer_list_setting = 0x7f070531;

    public static final int lingji_email_check_app_name = 0x7f070532;

    public static final int lingji_email_check_fail = 0x7f070533;

    public static final int lingji_email_check_request = 0x7f070534;

    public static final int lingji_email_check_success = 0x7f070535;

    public static final int lingji_email_modify_exist = 0x7f070536;

    public static final int lingji_email_modify_fail = 0x7f070537;

    public static final int lingji_email_request = 0x7f070538;

    public static final int lingji_email_request_yanzheng_ed = 0x7f070539;

    public static final int lingji_email_request_yanzheng_fail = 0x7f07053a;

    public static final int lingji_email_request_yanzheng_success = 0x7f07053b;

    public static final int lingji_email_yanzheng_hit = 0x7f07053c;

    public static final int lingji_email_yanzheng_is_null = 0x7f07053d;

    public static final int lingji_email_yanzheng_start = 0x7f07053e;

    public static final int lingji_email_yanzheng_tips = 0x7f07053f;

    public static final int lingji_enter_data_null = 0x7f070540;

    public static final int lingji_example_text1 = 0x7f070541;

    public static final int lingji_findword_tip_text = 0x7f070542;

    public static final int lingji_first_init = 0x7f070543;

    public static final int lingji_forget_password = 0x7f070544;

    public static final int lingji_forget_password_phone = 0x7f070545;

    public static final int lingji_getuserid_confirm = 0x7f070546;

    public static final int lingji_getuserid_tips = 0x7f070547;

    public static final int lingji_guide_action = 0x7f070548;

    public static final int lingji_guide_linghit = 0x7f070549;

    public static final int lingji_guide_slide = 0x7f07054a;

    /**
     * lingji_haoping holds 0x7f07054b, while the next field, huodong_btn, holds 0x7f07054e, three
     * higher. Counting declarations from a known field does not give a field's value.
     */
    public static final int lingji_haoping = 0x7f07054b;

    public static final int lingji_huodong_btn = 0x7f07054e;

    public static final int lingji_huodong_dialog1 = 0x7f07054f;

    public static final int lingji_huodong_dialog2 = 0x7f070550;

    public static final int lingji_huodong_dialog3 = 0x7f070551;

    public static final int lingji_huodong_dialog4 = 0x7f070552;

    public static final int lingji_huodong_push1 = 0x7f070553;

    public static final int lingji_huodong_push2 = 0x7f070554;

    public static final int lingji_huodong_push3 = 0x7f070555;

    public static final int lingji_huodong_push4 = 0x7f070556;

    public static final int lingji_huodong_tips = 0x7f070557;

    /**
     * 0x7f070570 is 0x19 (25) above lingji_huodong_tips at 0x7f070557. The four jc_/kg_ free
     * fields occupy 0x570 to 0x573.
     */
    public static final int lingji_jc_free_al_qing = 0x7f070570;

    public static final int lingji_jc_free_no_qing = 0x7f070571;

    public static final int lingji_kg_free_al_qing = 0x7f070572;

    public static final int lingji_kg_free_no_qing = 0x7f070573;

    /**
     * The loadding spelling is the real name. Its value 0x7f07058c is 0x19 above kg_free_no_qing
     * (0x573), a second case where neighboring declarations hold values far apart.
     */
    public static final int lingji_loadding_wait_tips = 0x7f07058c;

    public static final int lingji_loader_loading = 0x7f07058d;

    public static final int lingji_loading = 0x7f07058e;

    public static final int lingji_login_cancel = 0x7f07058f;

    public static final int lingji_login_error_password_wrong = 0x7f070590;

    public static final int lingji_login_error_user_not_exist = 0x7f070591;

    /**
     * login_hit_email (0x7f070592), hit_email_1 (0x593) and hit_email_phone (0x594) sort this way
     * because the bare name is a prefix and '1' comes before 'p'.
     */
    public static final int lingji_login_hit_email = 0x7f070592;

    public static final int lingji_login_hit_email_1 = 0x7f070593;

    public static final int lingji_login_hit_email_phone = 0x7f070594;

    public static final int lingji_login_hit_name = 0x7f070595;

    public static final int lingji_login_hit_password = 0x7f070596;

    public static final int lingji_login_login_again = 0x7f070597;

    public static final int lingji_login_my_lingji_now = 0x7f070598;

    public static final int lingji_login_qq = 0x7f070599;

    public static final int lingji_login_regis = 0x7f07059a;

    public static final int lingji_login_remember = 0x7f07059b;

    public static final int lingji_login_sina = 0x7f07059c;

    public static final int lingji_login_success = 0x7f07059d;

    public static final int lingji_login_success_getuserinfo = 0x7f07059e;

    public static final int lingji_login_sumbit = 0x7f07059f;

    public static final int lingji_login_tip_login = 0x7f0705a0;

    /**
     * login_tip_text1 is 0x7f0705a1, but text10 takes 0x5a2 and text2 only 0x5a3, because numeric
     * suffixes sort as characters. Code that picks tip N by adding N to text1 would be wrong from
     * N = 2 onward.
     */
    public static final int lingji_login_tip_text1 = 0x7f0705a1;

    public static final int lingji_login_tip_text10 = 0x7f0705a2;

    public static final int lingji_login_tip_text2 = 0x7f0705a3;

    public static final int lingji_login_tip_text3 = 0x7f0705a4;

    public static final int lingji_login_tip_text4 = 0x7f0705a5;

    public static final int lingji_login_tip_text5 = 0x7f0705a6;

    public static final int lingji_login_tip_text6 = 0x7f0705a7;

    public static final int lingji_login_tip_text7 = 0x7f0705a8;

    public static final int lingji_login_tip_text8 = 0x7f0705a9;

    /**
     * login_tip_text9 at 0x7f0705aa is the highest of the numbered tips even though text10 exists.
     * The nine entries text1, text10 and text2 to text8 come before it.
     */
    public static final int lingji_login_tip_text9 = 0x7f0705aa;

    public static final int lingji_login_tip_use_lingjilogin = 0x7f0705ab;

    public static final int lingji_login_tip_use_otherlogin = 0x7f0705ac;

    public static final int lingji_login_tips = 0x7f0705ad;

    public static final int lingji_main_lingjiechu = 0x7f0705ae;

    public static final int lingji_main_mingli = 0x7f0705af;

    public static final int lingji_main_recent_close = 0x7f0705b0;

    public static final int lingji_main_recent_expand = 0x7f0705b1;

    public static final int lingji_main_recent_manage = 0x7f0705b2;

    public static final int lingji_main_recent_manage_com = 0x7f0705b3;

    public static final int lingji_main_recent_used = 0x7f0705b4;

    public static final int lingji_main_tuijian = 0x7f0705b5;

    public static final int lingji_main_tuijian_text = 0x7f0705b6;

    public static final int lingji_main_wo = 0x7f0705b7;

    public static final int lingji_main_yiqiwen = 0x7f0705b8;

    public static final int lingji_main_yuncheng = 0x7f0705b9;

    public static final int lingji_main_zuire = 0x7f0705ba;

    public static final int lingji_main_zuixin = 0x7f0705bb;

    public static final int lingji_menu_app_share = 0x7f0705bc;

    public static final int lingji_menu_exit = 0x7f0705bd;

    public static final int lingji_menu_feedback = 0x7f0705be;

    public static final int lingji_menu_main_category = 0x7f0705bf;

    public static final int lingji_menu_settings = 0x7f0705c0;

    public static final int lingji_menu_tip = 0x7f0705c1;

    public static final int lingji_menu_title = 0x7f0705c2;

    public static final int lingji_message_title = 0x7f0705c3;

    /**
     * For introduce1 to introduce8 the value is 0x7f0705c3 + n, for example introduce5 is 0x5c8.
     * With no 10 or higher in this set, character order and numeric order agree here.
     */
    public static final int lingji_mingli_type_introduce1 = 0x7f0705c4;

    public static final int lingji_mingli_type_introduce2 = 0x7f0705c5;

    public static final int lingji_mingli_type_introduce3 = 0x7f0705c6;

    public static final int lingji_mingli_type_introduce4 = 0x7f0705c7;

    public static final int lingji_mingli_type_introduce5 = 0x7f0705c8;

    public static final int lingji_mingli_type_introduce6 = 0x7f0705c9;

    public static final int lingji_mingli_type_introduce7 = 0x7f0705ca;

    public static final int lingji_mingli_type_introduce8 = 0x7f0705cb;

    public static final int lingji_modify_baomi = 0x7f0705cc;

    public static final int lingji_modify_gongkai = 0x7f0705cd;

    public static final int lingji_modify_upload_file_title = 0x7f0705ce;

    public static final int lingji_modify_upload_tips = 0x7f0705cf;

    public static final int lingji_modifyinfo_bandding_pingtai = 0x7f0705d0;

    public static final int lingji_modifyinfo_brithday_gongli = 0x7f0705d1;

    public static final int lingji_modifyinfo_dialog_tips = 0x7f0705d2;

    public static final int lingji_modifyinfo_email = 0x7f0705d3;

    public static final int lingji_modifyinfo_jifen = 0x7f0705d4;

    public static final int lingji_modifyinfo_jifen_rule = 0x7f0705d5;

    public static final int lingji_modifyinfo_nickname = 0x7f0705d6;

    public static final int lingji_modifyinfo_phone = 0x7f0705d7;

    public static final int lingji_modifyinfo_qq = 0x7f0705d8;

    public static final int lingji_modifyinfo_save = 0x7f0705d9;

    public static final int lingji_modifyinfo_sex = 0x7f0705da;

    public static final int lingji_modifyinfo_sumbit = 0x7f0705db;

    public static final int lingji_modifyinfo_time_format = 0x7f0705dc;

    public static final int lingji_modifyinfo_tip = 0x7f0705dd;

    public static final int lingji_modifyinfo_tip_datatime = 0x7f0705de;

    public static final int lingji_modifyinfo_userinfo_center = 0x7f0705df;

    public static final int lingji_modifyinfo_username = 0x7f0705e0;

    public static final int lingji_modifyinfo_work = 0x7f0705e1;

    /**
     * modifyinfo_worked (0x7f0705e2) comes before worked2 to worked7 (0x5e3 to 0x5e8), and
     * modifyinfo_working follows at 0x5e9 because "worki" sorts after "worke".
     */
    public static final int lingji_modifyinfo_worked = 0x7f0705e2;

    public static final int lingji_modifyinfo_worked2 = 0x7f0705e3;

    public static final int lingji_modifyinfo_worked3 = 0x7f0705e4;

    public static final int lingji_modifyinfo_worked4 = 0x7f0705e5;

    public static final int lingji_modifyinfo_worked5 = 0x7f0705e6;

    public static final int lingji_modifyinfo_worked6 = 0x7f0705e7;

    public static final int lingji_modifyinfo_worked7 = 0x7f0705e8;

    public static final int lingji_modifyinfo_working = 0x7f0705e9;

    public static final int lingji_modifyinfo_yaoqingma = 0x7f0705ea;

    public static final int lingji_modifyinfo_yaoqingma_share = 0x7f0705eb;

    /**
     * The modityinfo spelling sorts after every modifyinfo name since 't' follows 'f'. That places
     * it at 0x7f0705ec, right after modifyinfo_yaoqingma_share at 0x5eb.
     */
    public static final int lingji_modityinfo_brithday_isnull = 0x7f0705ec;

    public static final int lingji_modityinfo_married = 0x7f0705ed;

    public static final int lingji_mylingji = 0x7f0705ee;

    public static final int lingji_net_no = 0x7f0705ef;

    public static final int lingji_net_no_retry = 0x7f0705f0;

    public static final int lingji_net_no_retry_btn = 0x7f0705f1;

    public static final int lingji_netword_unusual = 0x7f0705f2;

    public static final int lingji_new_year_share_lingfu = 0x7f0705f3;

    /**
     * The tecent spelling is used as written. The bare new_year_tecent (0x7f0705f4) precedes
     * tecent_1 to tecent_5 (0x5f5 to 0x5f9), so tecent_n is 0x5f4 + n here.
     */
    public static final int lingji_new_year_tecent = 0x7f0705f4;

    public static final int lingji_new_year_tecent_1 = 0x7f0705f5;

    public static final int lingji_new_year_tecent_2 = 0x7f0705f6;

    public static final int lingji_new_year_tecent_3 = 0x7f0705f7;

    public static final int lingji_new_year_tecent_4 = 0x7f0705f8;

    public static final int lingji_new_year_tecent_5 = 0x7f0705f9;

    /**
     * newyear_1_act_1 and newyear_1_act_2 hold 0x7f0705fa and 0x5fb. The next name in sort order
     * is newyear_28_act_1, not newyear_2_act_1.
     */
    public static final int lingji_newyear_1_act_1 = 0x7f0705fa;

    public static final int lingji_newyear_1_act_2 = 0x7f0705fb;

    /**
     * newyear_28_act_1 (0x7f0705fc) sorts before newyear_2_act_1 (0x5fe) because at the character
     * after "2", '8' (0x38) is lower than '_' (0x5F).
     */
    public static final int lingji_newyear_28_act_1 = 0x7f0705fc;

    public static final int lingji_newyear_28_act_2 = 0x7f0705fd;

    public static final int lingji_newyear_2_act_1 = 0x7f0705fe;

    public static final int lingji_newyear_2_act_2 = 0x7f0705ff;

    public static final int lingji_newyear_3_act_1 = 0x7f070600;

    public static final int lingji_newyear_3_act_2 = 0x7f070601;

    public static final int lingji_newyear_4_act_1 = 0x7f070602;

    public static final int lingji_newyear_4_act_2 = 0x7f070603;

    public static final int lingji_newyear_5_act_1 = 0x7f070604;

    public static final int lingji_newyear_5_act_2 = 0x7f070605;

    public static final int lingji_newyear_6_act_1 = 0x7f070606;

    public static final int lingji_newyear_6_act_2 = 0x7f070607;

    /**
     * newyear_7, 8 and 9 each have only an _act_1 name, so they hold the consecutive values
     * 0x7f070608, 0x609 and 0x60a rather than skipping by two like the paired days.
     */
    public static final int lingji_newyear_7_act_1 = 0x7f070608;

    public static final int lingji_newyear_8_act_1 = 0x7f070609;

    public static final int lingji_newyear_9_act_1 = 0x7f07060a;

    public static final int lingji_newyear_aso_text = 0x7f07060b;

    public static final int lingji_newyear_bazi_quan_pan = 0x7f07060c;

    public static final int lingji_newyear_bazi_quan_pan_al = 0x7f07060d;

    public static final int lingji_newyear_bazi_quan_pan_re = 0x7f07060e;

    public static final int lingji_newyear_buy_text = 0x7f07060f;

    public static final int lingji_newyear_coupon_use_way = 0x7f070610;

    public static final int lingji_newyear_dia_choose_bri = 0x7f070611;

    public static final int lingji_newyear_dia_input_bri = 0x7f070612;

    public static final int lingji_newyear_dia_input_bri_confirm = 0x7f070613;

    public static final int lingji_newyear_dia_input_name = 0x7f070614;

    public static final int lingji_newyear_dialog_content_address = 0x7f070615;

    public static final int lingji_newyear_dialog_content_dalibao = 0x7f070616;

    public static final int lingji_newyear_dialog_content_man = 0x7f070617;

    public static final int lingji_newyear_dialog_content_name = 0x7f070618;

    public static final int lingji_newyear_dialog_content_name_input = 0x7f070619;

    public static final int lingji_newyear_dialog_content_pay_end = 0x7f07061a;

    public static final int lingji_newyear_dialog_content_phone = 0x7f07061b;

    public static final int lingji_newyear_dialog_content_qingfu = 0x7f07061c;

    public static final int lingji_newyear_dialog_content_woman = 0x7f07061d;

    public static final int lingji_newyear_dialog_discount_bazi = 0x7f07061e;

    public static final int lingji_newyear_dialog_discount_fengshui = 0x7f07061f;

    public static final int lingji_newyear_dialog_discount_fuyun = 0x7f070620;

    public static final int lingji_newyear_dialog_discount_ziwei = 0x7f070621;

    public static final int lingji_newyear_dialog_text_get_prize = 0x7f070622;

    public static final int lingji_newyear_dialog_text_get_prize_fu = 0x7f070623;

    public static final int lingji_newyear_dialog_title = 0x7f070624;

    public static final int lingji_newyear_download_award_points = 0x7f070625;

    public static final int lingji_newyear_eve_act_1 = 0x7f070626;

    public static final int lingji_newyear_eve_act_2 = 0x7f070627;

    public static final int lingji_newyear_get_prize_fail = 0x7f070628;

    /**
     * The only lingji_ field outside the run's range: 0x7f070dff, entry 3583. It sits by name
     * between get_prize_fail (0x628) and lingqian_fu_text (0x629), which are adjacent in value.
     */
    public static final int lingji_newyear_get_prize_noti = 0x7f070dff;

    /**
     * 0x7f070629 is directly after get_prize_fail (0x628) in value, even though get_prize_noti is
     * declared between them.
     */
    public static final int lingji_newyear_lingqian_fu_text = 0x7f070629;

    public static final int lingji_newyear_login_tip_text0 = 0x7f07062a;

    public static final int lingji_newyear_notify_dialog_text = 0x7f07062b;

    public static final int lingji_newyear_notify_text1 = 0x7f07062c;

    public static final int lingji_newyear_notify_text2 = 0x7f07062d;

    public static final int lingji_newyear_title = 0x7f07062e;

    public static final int lingji_newyear_wenwufu_jiachi_text = 0x7f07062f;

    public static final int lingji_newyear_write_info = 0x7f070630;

    public static final int lingji_newyear_write_info_7_sale = 0x7f070631;

    public static final int lingji_newyear_write_info_8_sale = 0x7f070632;

    public static final int lingji_newyear_write_info_free = 0x7f070633;

    public static final int lingji_newyear_write_info_one_one = 0x7f070634;

    public static final int lingji_newyear_write_info_two_one = 0x7f070635;

    public static final int lingji_newyear_yunshi_activity = 0x7f070636;

    public static final int lingji_newyear_yunshi_item_title = 0x7f070637;

    public static final int lingji_newyear_yunshi_new = 0x7f070638;

    public static final int lingji_newyear_ziwei_lingqu_no = 0x7f070639;

    public static final int lingji_newyear_ziwei_quan_pan = 0x7f07063a;

    /**
     * The ziwei quan_pan variants climb from quan_pan 0x7f07063a through _al 0x63b, _al_liunian
     * 0x63c, _liunian 0x63d, _re 0x63e and _re_liunian 0x63f. That order follows from '_' sorting
     * before lowercase letters and prefixes sorting first.
     */
    public static final int lingji_newyear_ziwei_quan_pan_al = 0x7f07063b;

    public static final int lingji_newyear_ziwei_quan_pan_al_liunian = 0x7f07063c;

    public static final int lingji_newyear_ziwei_quan_pan_liunian = 0x7f07063d;

    public static final int lingji_newyear_ziwei_quan_pan_re = 0x7f07063e;

    public static final int lingji_newyear_ziwei_quan_pan_re_liunian = 0x7f07063f;

    public static final int lingji_no_add_qq = 0x7f070640;

    public static final int lingji_no_tips = 0x7f070641;

    /**
     * Blank final assigned 0x7f070642 in the static initializer, between lingji_no_tips (0x641)
     * and lingji_ok (0x643).
     */
    public static final int lingji_not_write;

    public static final int lingji_ok = 0x7f070643;

    public static final int lingji_online_recover = 0x7f070644;

    public static final int lingji_online_recover_data = 0x7f070645;

    public static final int lingji_order_bitrhdate = 0x7f070646;

    public static final int lingji_order_date = 0x7f070647;

    public static final int lingji_order_delete_dialog_text1 = 0x7f070648;

    public static final int lingji_order_delete_dialog_text2 = 0x7f070649;

    public static final int lingji_order_delete_dialog_text3 = 0x7f07064a;

    public static final int lingji_order_expire = 0x7f07064b;

    public static final int lingji_order_name = 0x7f07064c;

    public static final int lingji_order_norecord_text = 0x7f07064d;

    public static final int lingji_order_orderid = 0x7f07064e;

    public static final int lingji_order_pay_pastdue_tip = 0x7f07064f;

    public static final int lingji_order_price = 0x7f070650;

    public static final int lingji_order_recover_fail = 0x7f070651;

    public static final int lingji_order_recover_sixhour = 0x7f070652;

    public static final int lingji_order_recover_success = 0x7f070653;

    public static final int lingji_order_recover_timeout = 0x7f070654;

    /**
     * The oreder spelling sorts after all order_ names because 'e' follows 'd' at the third
     * letter. It is placed at 0x7f070655, one above order_recover_timeout.
     */
    public static final int lingji_oreder_recover_ing = 0x7f070655;

    public static final int lingji_other_bind = 0x7f070656;

    public static final int lingji_other_bind_cancel = 0x7f070657;

    public static final int lingji_other_bind_error_exist = 0x7f070658;

    public static final int lingji_other_bind_failture = 0x7f070659;

    public static final int lingji_other_bind_success = 0x7f07065a;

    public static final int lingji_other_login_message = 0x7f07065b;

    public static final int lingji_other_login_start = 0x7f07065c;

    public static final int lingji_other_verify = 0x7f07065d;

    /**
     * Blank final assigned 0x7f07065e. Like every blank final here it must be assigned exactly
     * once in the static initializer, or the class does not compile.
     */
    public static final int lingji_pay_cancel;

    /**
     * Blank final assigned 0x7f07065f. It differs from lingji_pay_fail2 (0x660), which has a
     * literal and is a constant variable.
     */
    public static final int lingji_pay_fail;

    public static final int lingji_pay_fail2 = 0x7f070660;

    /**
     * failture_text1 is 0x7f070661, then text10 at 0x662, text11 at 0x663, and text2 only at
     * 0x664. For N of 2 to 9 the value is 0x662 + N, so text9 is 0x66b.
     */
    public static final int lingji_pay_failture_text1 = 0x7f070661;

    public static final int lingji_pay_failture_text10 = 0x7f070662;

    public static final int lingji_pay_failture_text11 = 0x7f070663;

    public static final int lingji_pay_failture_text2 = 0x7f070664;

    public static final int lingji_pay_failture_text3 = 0x7f070665;

    public static final int lingji_pay_failture_text4 = 0x7f070666;

    public static final int lingji_pay_failture_text5 = 0x7f070667;

    public static final int lingji_pay_failture_text6 = 0x7f070668;

    public static final int lingji_pay_failture_text7 = 0x7f070669;

    public static final int lingji_pay_failture_text8 = 0x7f07066a;

    public static final int lingji_pay_failture_text9 = 0x7f07066b;

    /**
     * pay_info_label0 (0x7f07066c) and label1 (0x66d) come before label10 to label12 (0x66e to
     * 0x670), and label2 follows at 0x671. For labels 2 to 9 the value is 0x66f + N.
     */
    public static final int lingji_pay_info_label0 = 0x7f07066c;

    public static final int lingji_pay_info_label1 = 0x7f07066d;

    public static final int lingji_pay_info_label10 = 0x7f07066e;

    public static final int lingji_pay_info_label11 = 0x7f07066f;

    public static final int lingji_pay_info_label12 = 0x7f070670;

    public static final int lingji_pay_info_label2 = 0x7f070671;

    public static final int lingji_pay_info_label3 = 0x7f070672;

    public static final int lingji_pay_info_label4 = 0x7f070673;

    public static final int lingji_pay_info_label5 = 0x7f070674;

    public static final int lingji_pay_info_label6 = 0x7f070675;

    public static final int lingji_pay_info_label7 = 0x7f070676;

    public static final int lingji_pay_info_label8 = 0x7f070677;

    public static final int lingji_pay_info_label9 = 0x7f070678;

    /**
     * pay_success at 0x7f070679 comes right after pay_info_label9 (0x678) because 's' follows 'i'.
     */
    public static final int lingji_pay_success = 0x7f070679;

    public static final int lingji_perfection_person_text1 = 0x7f07067a;

    public static final int lingji_perfection_person_text2 = 0x7f07067b;

    public static final int lingji_pingji_guide = 0x7f07067c;

    public static final int lingji_pingjia_main_success = 0x7f07067d;

    public static final int lingji_pingjia_main_tips = 0x7f07067e;

    /**
     * Blank final assigned 0x7f07067f in the static initializer. pingjia_ names sort before
     * pingjie_ names ('a' before 'e'), so it follows pingjia_main_tips at 0x67e.
     */
    public static final int lingji_pingjie_main_fail;

    public static final int lingji_pingjie_qifu_fail = 0x7f070680;

    public static final int lingji_pingjie_qifu_success = 0x7f070681;

    public static final int lingji_pingjie_qifu_success_btn = 0x7f070682;

    public static final int lingji_plugin_installed_success = 0x7f070683;

    public static final int lingji_plugin_open_error = 0x7f070684;

    public static final int lingji_prize_check_order = 0x7f070685;

    public static final int lingji_prize_text1 = 0x7f070686;

    public static final int lingji_prize_text2 = 0x7f070687;

    public static final int lingji_prize_text_limit_time = 0x7f070688;

    public static final int lingji_prize_text_over_time = 0x7f070689;

    public static final int lingji_prize_text_use = 0x7f07068a;

    public static final int lingji_prize_text_used = 0x7f07068b;

    public static final int lingji_prize_text_using = 0x7f07068c;

    public static final int lingji_prize_text_wait_active = 0x7f07068d;

    /**
     * Blank final assigned 0x7f07068e. It and progress_text2 (0x68f) fill the two entries between
     * prize_text_wait_active (0x68d) and qianwen_tip_text (0x690).
     */
    public static final int lingji_progress_text1;

    /**
     * Blank final assigned 0x7f07068f in the static initializer.
     */
    public static final int lingji_progress_text2;

    public static final int lingji_qianwen_tip_text = 0x7f070690;

    public static final int lingji_qifu_consecrate_prompt = 0x7f070691;

    public static final int lingji_qifu_daxian_work = 0x7f070692;

    /**
     * qifutai_notify_text1 is 0x7f070693. The two-digit text10 to text12 take 0x694 to 0x696 ahead
     * of text2 at 0x697, the same character-order rule as the other numbered groups.
     */
    public static final int lingji_qifutai_notify_text1 = 0x7f070693;

    public static final int lingji_qifutai_notify_text10 = 0x7f070694;

    public static final int lingji_qifutai_notify_text11 = 0x7f070695;

    public static final int lingji_qifutai_notify_text12 = 0x7f070696;

    public static final int lingji_qifutai_notify_text2 = 0x7f070697;

    public static final int lingji_qifutai_notify_text3 = 0x7f070698;

    public static final int lingji_qifutai_notify_text4 = 0x7f070699;

    public static final int lingji_qifutai_notify_text5 = 0x7f07069a;

    public static final int lingji_qifutai_notify_text6 = 0x7f07069b;

    public static final int lingji_qifutai_notify_text7 = 0x7f07069c;

    public static final int lingji_qifutai_notify_text8 = 0x7f07069d;

    public static final int lingji_qifutai_notify_text9 = 0x7f07069e;

    /**
     * The bare push_notify_title (0x7f07069f) comes first, then title1 (0x6a0), title10 (0x6a1),
     * and title2 to title9 (0x6a2 to 0x6a9).
     */
    public static final int lingji_qifutai_push_notify_title = 0x7f07069f;

    public static final int lingji_qifutai_push_notify_title1 = 0x7f0706a0;

    public static final int lingji_qifutai_push_notify_title10 = 0x7f0706a1;

    public static final int lingji_qifutai_push_notify_title2 = 0x7f0706a2;

    public static final int lingji_qifutai_push_notify_title3 = 0x7f0706a3;

    public static final int lingji_qifutai_push_notify_title4 = 0x7f0706a4;

    public static final int lingji_qifutai_push_notify_title5 = 0x7f0706a5;

    public static final int lingji_qifutai_push_notify_title6 = 0x7f0706a6;

    public static final int lingji_qifutai_push_notify_title7 = 0x7f0706a7;

    public static final int lingji_qifutai_push_notify_title8 = 0x7f0706a8;

    public static final int lingji_qifutai_push_notify_title9 = 0x7f0706a9;

    public static final int lingji_qq_already_bind = 0x7f0706aa;

    public static final int lingji_qq_kefu_error = 0x7f0706ab;

    /**
     * The double underscore in regis__invalid_account is part of the name. It places this field
     * (0x7f0706ac) ahead of regis_email (0x6ad), because '_' sorts before 'e'.
     */
    public static final int lingji_regis__invalid_account = 0x7f0706ac;

    public static final int lingji_regis_email = 0x7f0706ad;

    public static final int lingji_regis_email_already = 0x7f0706ae;

    /**
     * The capitals in findPW are part of the name. It still sorts before email_already_register
     * (0x6b0) because 'f' comes before 'r'.
     */
    public static final int lingji_regis_email_already_findPW = 0x7f0706af;

    public static final int lingji_regis_email_already_register = 0x7f0706b0;

    public static final int lingji_regis_email_is_null = 0x7f0706b1;

    public static final int lingji_regis_email_not_EmailFormat = 0x7f0706b2;

    public static final int lingji_regis_explain = 0x7f0706b3;

    public static final int lingji_regis_findpw_tips = 0x7f0706b4;

    public static final int lingji_regis_hit_email = 0x7f0706b5;

    public static final int lingji_regis_hit_password = 0x7f0706b6;

    public static final int lingji_regis_invalid_email = 0x7f0706b7;

    public static final int lingji_regis_is_exist = 0x7f0706b8;

    public static final int lingji_regis_join_success = 0x7f0706b9;

    public static final int lingji_regis_login_lingji = 0x7f0706ba;

    public static final int lingji_regis_password_is_null = 0x7f0706bb;

    public static final int lingji_regis_phone = 0x7f0706bc;

    public static final int lingji_regis_phone_already = 0x7f0706bd;

    public static final int lingji_regis_phone_already_findPW = 0x7f0706be;

    public static final int lingji_regis_phone_already_register = 0x7f0706bf;

    public static final int lingji_regis_phone_authcode = 0x7f0706c0;

    public static final int lingji_regis_phone_authcode_error1 = 0x7f0706c1;

    public static final int lingji_regis_phone_authcode_error2 = 0x7f0706c2;

    public static final int lingji_regis_phone_authcode_send = 0x7f0706c3;

    public static final int lingji_regis_phone_bind_error1 = 0x7f0706c4;

    public static final int lingji_regis_phone_error_tip = 0x7f0706c5;

    public static final int lingji_regis_phone_is_exist = 0x7f0706c6;

    public static final int lingji_regis_phone_tip1 = 0x7f0706c7;

    /**
     * regis_privacy (0x7f0706c8), privacy1 (0x6c9) and privacy_nocheck (0x6ca) keep prefix-first
     * order, with '1' (0x31) before '_' (0x5F).
     */
    public static final int lingji_regis_privacy = 0x7f0706c8;

    public static final int lingji_regis_privacy1 = 0x7f0706c9;

    public static final int lingji_regis_privacy_nocheck = 0x7f0706ca;

    public static final int lingji_regis_regising = 0x7f0706cb;

    public static final int lingji_regis_send_pass = 0x7f0706cc;

    public static final int lingji_regis_send_pass_fail = 0x7f0706cd;

    public static final int lingji_regis_showpassword = 0x7f0706ce;

    public static final int lingji_regis_success = 0x7f0706cf;

    public static final int lingji_regis_sumbit = 0x7f0706d0;

    public static final int lingji_regis_tip_must_write = 0x7f0706d1;

    public static final int lingji_regis_userid = 0x7f0706d2;

    public static final int lingji_regis_userid_is_null = 0x7f0706d3;

    public static final int lingji_regis_yaoqing = 0x7f0706d4;

    public static final int lingji_regis_yaoqing_is_null = 0x7f0706d5;

    /**
     * The regsiter spelling sorts after every regis_ name because "regs" follows "regi". That
     * places it at 0x7f0706d6, after regis_yaoqing_is_null at 0x6d5.
     */
    public static final int lingji_regsiter_text1 = 0x7f0706d6;

    public static final int lingji_regsiter_text2 = 0x7f0706d7;

    public static final int lingji_repeat = 0x7f0706d8;

    public static final int lingji_repeat_add_comment = 0x7f0706d9;

    /**
     * score_charge_1 to _6 hold 0x7f0706da to 0x6df, then charge_btn 0x6e0, then charge_price1 to
     * price6 at 0x6e1 to 0x6e6. charge_N and charge_priceN are therefore always 7 apart here.
     */
    public static final int lingji_score_charge_1 = 0x7f0706da;

    public static final int lingji_score_charge_2 = 0x7f0706db;

    public static final int lingji_score_charge_3 = 0x7f0706dc;

    public static final int lingji_score_charge_4 = 0x7f0706dd;

    public static final int lingji_score_charge_5 = 0x7f0706de;

    public static final int lingji_score_charge_6 = 0x7f0706df;

    public static final int lingji_score_charge_btn = 0x7f0706e0;

    public static final int lingji_score_charge_price1 = 0x7f0706e1;

    public static final int lingji_score_charge_price2 = 0x7f0706e2;

    public static final int lingji_score_charge_price3 = 0x7f0706e3;

    public static final int lingji_score_charge_price4 = 0x7f0706e4;

    public static final int lingji_score_charge_price5 = 0x7f0706e5;

    public static final int lingji_score_charge_price6 = 0x7f0706e6;

    public static final int lingji_score_cost = 0x7f0706e7;

    public static final int lingji_score_shortage = 0x7f0706e8;

    public static final int lingji_score_state_text1 = 0x7f0706e9;

    public static final int lingji_score_state_text2 = 0x7f0706ea;

    public static final int lingji_score_state_text3 = 0x7f0706eb;

    public static final int lingji_score_state_title1 = 0x7f0706ec;

    public static final int lingji_score_state_title2 = 0x7f0706ed;

    /**
     * task_done, task_label, task_not_done and task_score run 0x7f0706ee to 0x6f1. "not_done"
     * sorts after "label" and "done", so done and not_done are not adjacent.
     */
    public static final int lingji_score_task_done = 0x7f0706ee;

    public static final int lingji_score_task_label = 0x7f0706ef;

    public static final int lingji_score_task_not_done = 0x7f0706f0;

    public static final int lingji_score_task_score = 0x7f0706f1;

    /**
     * The score_tips_ groups are laid out back to back: email 1 to 9 at 0x7f0706f2 to 0x6fa, event
     * 1 to 8 at 0x6fb to 0x702, and login 1 to 7 at 0x703 to 0x709.
     */
    public static final int lingji_score_tips_email_text1 = 0x7f0706f2;

    public static final int lingji_score_tips_email_text2 = 0x7f0706f3;

    public static final int lingji_score_tips_email_text3 = 0x7f0706f4;

    public static final int lingji_score_tips_email_text4 = 0x7f0706f5;

    public static final int lingji_score_tips_email_text5 = 0x7f0706f6;

    public static final int lingji_score_tips_email_text6 = 0x7f0706f7;

    public static final int lingji_score_tips_email_text7 = 0x7f0706f8;

    public static final int lingji_score_tips_email_text8 = 0x7f0706f9;

    public static final int lingji_score_tips_email_text9 = 0x7f0706fa;

    public static final int lingji_score_tips_event_text1 = 0x7f0706fb;

    public static final int lingji_score_tips_event_text2 = 0x7f0706fc;

    public static final int lingji_score_tips_event_text3 = 0x7f0706fd;

    public static final int lingji_score_tips_event_text4 = 0x7f0706fe;

    public static final int lingji_score_tips_event_text5 = 0x7f0706ff;

    public static final int lingji_score_tips_event_text6 = 0x7f070700;

    public static final int lingji_score_tips_event_text7 = 0x7f070701;

    public static final int lingji_score_tips_event_text8 = 0x7f070702;

    public static final int lingji_score_tips_login_text1 = 0x7f070703;

    public static final int lingji_score_tips_login_text2 = 0x7f070704;

    public static final int lingji_score_tips_login_text3 = 0x7f070705;

    public static final int lingji_score_tips_login_text4 = 0x7f070706;

    public static final int lingji_score_tips_login_text5 = 0x7f070707;

    public static final int lingji_score_tips_login_text6 = 0x7f070708;

    public static final int lingji_score_tips_login_text7 = 0x7f070709;

    /**
     * personinfo_text1 (0x7f07070a) is followed by text10 (0x70b) and then text2 (0x70c), so for N
     * from 2 to 9 the value is 0x70a + N.
     */
    public static final int lingji_score_tips_personinfo_text1 = 0x7f07070a;

    public static final int lingji_score_tips_personinfo_text10 = 0x7f07070b;

    public static final int lingji_score_tips_personinfo_text2 = 0x7f07070c;

    public static final int lingji_score_tips_personinfo_text3 = 0x7f07070d;

    public static final int lingji_score_tips_personinfo_text4 = 0x7f07070e;

    public static final int lingji_score_tips_personinfo_text5 = 0x7f07070f;

    public static final int lingji_score_tips_personinfo_text6 = 0x7f070710;

    public static final int lingji_score_tips_personinfo_text7 = 0x7f070711;

    public static final int lingji_score_tips_personinfo_text8 = 0x7f070712;

    public static final int lingji_score_tips_personinfo_text9 = 0x7f070713;

    /**
     * qifutai_text1 to text9 hold 0x7f070714 to 0x71c, and reg_text1 to text6 continue at 0x71d to
     * 0x722 with no break between the two groups.
     */
    public static final int lingji_score_tips_qifutai_text1 = 0x7f070714;

    public static final int lingji_score_tips_qifutai_text2 = 0x7f070715;

    public static final int lingji_score_tips_qifutai_text3 = 0x7f070716;

    public static final int lingji_score_tips_qifutai_text4 = 0x7f070717;

    public static final int lingji_score_tips_qifutai_text5 = 0x7f070718;

    public static final int lingji_score_tips_qifutai_text6 = 0x7f070719;

    public static final int lingji_score_tips_qifutai_text7 = 0x7f07071a;

    public static final int lingji_score_tips_qifutai_text8 = 0x7f07071b;

    public static final int lingji_score_tips_qifutai_text9 = 0x7f07071c;

    public static final int lingji_score_tips_reg_text1 = 0x7f07071d;

    public static final int lingji_score_tips_reg_text2 = 0x7f07071e;

    public static final int lingji_score_tips_reg_text3 = 0x7f07071f;

    public static final int lingji_score_tips_reg_text4 = 0x7f070720;

    public static final int lingji_score_tips_reg_text5 = 0x7f070721;

    public static final int lingji_score_tips_reg_text6 = 0x7f070722;

    /**
     * The bare lingji_setting (0x7f070723) precedes all setting_ names because it is a prefix of
     * them.
     */
    public static final int lingji_setting = 0x7f070723;

    public static final int lingji_setting_about = 0x7f070724;

    public static final int lingji_setting_about_content = 0x7f070725;

    /**
     * setting_about_lingji (0x7f070726) comes before setting_aboutlingji (0x727) because '_'
     * (0x5F) sorts before 'l' (0x6C). The two names differ by one underscore, so each use should
     * be checked against the intended field.
     */
    public static final int lingji_setting_about_lingji = 0x7f070726;

    public static final int lingji_setting_aboutlingji = 0x7f070727;

    public static final int lingji_setting_add_qq = 0x7f070728;

    public static final int lingji_setting_add_qq_des = 0x7f070729;

    public static final int lingji_setting_auto_check_update = 0x7f07072a;

    public static final int lingji_setting_bangzhu = 0x7f07072b;

    public static final int lingji_setting_change_intro = 0x7f07072c;

    public static final int lingji_setting_change_intro_anim = 0x7f07072d;

    public static final int lingji_setting_check_update = 0x7f07072e;

    public static final int lingji_setting_close_auto_check_update = 0x7f07072f;

    public static final int lingji_setting_current_version_newest = 0x7f070730;

    public static final int lingji_setting_evaluate = 0x7f070731;

    public static final int lingji_setting_exit_setting = 0x7f070732;

    public static final int lingji_setting_fankui_summ = 0x7f070733;

    public static final int lingji_setting_fankui_title = 0x7f070734;

    public static final int lingji_setting_fans = 0x7f070735;

    public static final int lingji_setting_feedback = 0x7f070736;

    public static final int lingji_setting_has_update = 0x7f070737;

    public static final int lingji_setting_hide_info_photo = 0x7f070738;

    public static final int lingji_setting_huangli_dao = 0x7f070739;

    public static final int lingji_setting_huangli_fo = 0x7f07073a;

    public static final int lingji_setting_huangli_internation = 0x7f07073b;

    public static final int lingji_setting_huangli_jieqi = 0x7f07073c;

    public static final int lingji_setting_huangli_native = 0x7f07073d;

    public static final int lingji_setting_huangli_summ = 0x7f07073e;

    public static final int lingji_setting_huangli_title = 0x7f07073f;

    public static final int lingji_setting_huangli_traditional = 0x7f070740;

    public static final int lingji_setting_immediately_update = 0x7f070741;

    public static final int lingji_setting_info_photo = 0x7f070742;

    public static final int lingji_setting_jieri = 0x7f070743;

    public static final int lingji_setting_jifen = 0x7f070744;

    public static final int lingji_setting_jifen_summ = 0x7f070745;

    public static final int lingji_setting_jifen_title = 0x7f070746;

    public static final int lingji_setting_join = 0x7f070747;

    public static final int lingji_setting_later_update = 0x7f070748;

    public static final int lingji_setting_lingji_info = 0x7f070749;

    public static final int lingji_setting_logout_qq = 0x7f07074a;

    public static final int lingji_setting_logout_sina = 0x7f07074b;

    public static final int lingji_setting_logout_wechat = 0x7f07074c;

    public static final int lingji_setting_no_change_intro = 0x7f07074d;

    /**
     * The notify close_/open_ names pair up with close_ first: close_dade 0x7f07074e against
     * open_dade 0x754, a fixed gap of 6 for the dade, huangli, special and yunshi names here.
     */
    public static final int lingji_setting_notify_close_dade = 0x7f07074e;

    public static final int lingji_setting_notify_close_huangli = 0x7f07074f;

    public static final int lingji_setting_notify_close_special = 0x7f070750;

    public static final int lingji_setting_notify_close_yunshi = 0x7f070751;

    public static final int lingji_setting_notify_dade_title = 0x7f070752;

    public static final int lingji_setting_notify_huangli_title = 0x7f070753;

    public static final int lingji_setting_notify_open_dade = 0x7f070754;

    public static final int lingji_setting_notify_open_huangli = 0x7f070755;

    public static final int lingji_setting_notify_open_special = 0x7f070756;

    public static final int lingji_setting_notify_open_yunshi = 0x7f070757;

    public static final int lingji_setting_notify_special_title = 0x7f070758;

    public static final int lingji_setting_notify_summ = 0x7f070759;

    public static final int lingji_setting_notify_title = 0x7f07075a;

    public static final int lingji_setting_notify_yunshi_title = 0x7f07075b;

    public static final int lingji_setting_open_auto_check_update = 0x7f07075c;

    public static final int lingji_setting_order = 0x7f07075d;

    public static final int lingji_setting_order_recover = 0x7f07075e;

    public static final int lingji_setting_share = 0x7f07075f;

    public static final int lingji_setting_share_summ = 0x7f070760;

    public static final int lingji_setting_share_title = 0x7f070761;

    public static final int lingji_setting_show_info_photo = 0x7f070762;

    public static final int lingji_setting_update_download = 0x7f070763;

    /**
     * 0x7f070764. The next value, 0x7f070765, is assigned in the static initializer to the blank
     * lingji_share_default_text.
     */
    public static final int lingji_share_default_load_url = 0x7f070764;

    /**
     * Blank final assigned 0x7f070765 in the static initializer. Because it is not a constant
     * expression, it cannot serve as a case label or an annotation value.
     */
    public static final int lingji_share_default_text;

    public static final int lingji_share_title = 0x7f070766;

    /**
     * The titile spelling is the real name, at 0x7f070767. lingji_shop_name, the next field, holds
     * 0x769.
     */
    public static final int lingji_share_top_titile = 0x7f070767;

    public static final int lingji_shop_name = 0x7f070769;

    public static final int lingji_sina_already_bind = 0x7f07076a;

    public static final int lingji_sure_modify = 0x7f07076b;

    public static final int lingji_ta_de_dongtai = 0x7f07076c;

    public static final int lingji_tenyear_text1 = 0x7f07076d;

    public static final int lingji_tenyear_text2 = 0x7f07076e;

    public static final int lingji_third_login_cancel = 0x7f07076f;

    public static final int lingji_third_login_exception = 0x7f070770;

    public static final int lingji_third_login_failture = 0x7f070771;

    public static final int lingji_third_login_success = 0x7f070772;

    public static final int lingji_tip_dialog_text1 = 0x7f070773;

    public static final int lingji_tip_name_format_char = 0x7f070774;

    public static final int lingji_tip_name_null = 0x7f070775;

    public static final int lingji_tip_password_different = 0x7f070776;

    public static final int lingji_tip_password_length = 0x7f070777;

    public static final int lingji_tip_password_null = 0x7f070778;

    public static final int lingji_title_bind_email = 0x7f070779;

    public static final int lingji_title_change_username = 0x7f07077a;

    public static final int lingji_title_userinfo = 0x7f07077b;

    public static final int lingji_tuijian_app = 0x7f07077c;

    public static final int lingji_unbind_email_dialog_content = 0x7f07077d;

    public static final int lingji_unbind_email_dialog_ok = 0x7f07077e;

    public static final int lingji_unbind_phone_submit = 0x7f07077f;

    public static final int lingji_unbind_phone_title = 0x7f070780;

    public static final int lingji_update_notify_close = 0x7f070781;

    public static final int lingji_update_notify_content = 0x7f070782;

    public static final int lingji_update_notify_open = 0x7f070783;

    public static final int lingji_update_notify_title = 0x7f070784;

    public static final int lingji_update_share_content = 0x7f070785;

    public static final int lingji_user_agreen = 0x7f070786;

    public static final int lingji_user_ask_record = 0x7f070787;

    /**
     * user_bind_email is 0x7f070788 and user_bind_email2 is 0x789. The unsuffixed name sorts first
     * because it is a prefix.
     */
    public static final int lingji_user_bind_email = 0x7f070788;

    public static final int lingji_user_bind_email2 = 0x7f070789;

    public static final int lingji_user_day_new_article = 0x7f07078a;

    public static final int lingji_user_day_zhenyan = 0x7f07078b;

    public static final int lingji_user_dayrecommend = 0x7f07078c;

    public static final int lingji_user_edit = 0x7f07078d;

    public static final int lingji_user_guess = 0x7f07078e;

    public static final int lingji_user_info = 0x7f07078f;

    public static final int lingji_user_location_city = 0x7f070790;

    /**
     * The counntry spelling is used as written. It sorts between location_city (0x790) and
     * location_province (0x792) because "co" falls between "ci" and "pr".
     */
    public static final int lingji_user_location_counntry = 0x7f070791;

    public static final int lingji_user_location_province = 0x7f070792;

    public static final int lingji_user_look_more_yuncheng = 0x7f070793;

    public static final int lingji_user_mall_order = 0x7f070794;

    public static final int lingji_user_messageboards = 0x7f070795;

    public static final int lingji_user_modify_birthtime_choose = 0x7f070796;

    public static final int lingji_user_modify_birthtime_out = 0x7f070797;

    public static final int lingji_user_modify_change_pw = 0x7f070798;

    public static final int lingji_user_modify_head_fail = 0x7f070799;

    public static final int lingji_user_modify_info = 0x7f07079a;

    public static final int lingji_user_modify_info_fail = 0x7f07079b;

    public static final int lingji_user_modify_info_success = 0x7f07079c;

    public static final int lingji_user_modify_upload_head = 0x7f07079d;

    public static final int lingji_user_name_is_null = 0x7f07079e;

    public static final int lingji_user_pay_record = 0x7f07079f;

    public static final int lingji_user_quit_login = 0x7f0707a0;

    public static final int lingji_user_recommend_yourlike = 0x7f0707a1;

    public static final int lingji_user_record_lately = 0x7f0707a2;

    public static final int lingji_user_record_qianwen = 0x7f0707a3;

    public static final int lingji_user_score = 0x7f0707a4;

    public static final int lingji_user_score_fill = 0x7f0707a5;

    public static final int lingji_user_write_detail = 0x7f0707a6;

    public static final int lingji_user_write_fail = 0x7f0707a7;

    public static final int lingji_user_write_isnull = 0x7f0707a8;

    public static final int lingji_user_write_look_messageboards = 0x7f0707a9;

    public static final int lingji_user_write_something_to_other = 0x7f0707aa;

    public static final int lingji_user_write_titile = 0x7f0707ab;

    public static final int lingji_user_xieyi = 0x7f0707ac;

    public static final int lingji_user_yanzheng = 0x7f0707ad;

    public static final int lingji_user_zone = 0x7f0707ae;

    /**
     * userinfo_bind_email (0x7f0707af) and userinfo_bindemail (0x7b1) are separate entries.
     * userinfo_bind_phone (0x7b0) sits between them because '_' sorts before 'e'.
     */
    public static final int lingji_userinfo_bind_email = 0x7f0707af;

    public static final int lingji_userinfo_bind_phone = 0x7f0707b0;

    public static final int lingji_userinfo_bindemail = 0x7f0707b1;

    public static final int lingji_userinfo_birthdate = 0x7f0707b2;

    public static final int lingji_userinfo_cancel_bind = 0x7f0707b3;

    public static final int lingji_userinfo_cancel_unbind = 0x7f0707b4;

    public static final int lingji_userinfo_change_password = 0x7f0707b5;

    public static final int lingji_userinfo_headimage = 0x7f0707b6;

    public static final int lingji_userinfo_loginout = 0x7f0707b7;

    public static final int lingji_userinfo_marriage = 0x7f0707b8;

    public static final int lingji_userinfo_name = 0x7f0707b9;

    public static final int lingji_userinfo_pingjia_text1 = 0x7f0707ba;

    public static final int lingji_userinfo_pingjia_text2 = 0x7f0707bb;

    public static final int lingji_userinfo_pingjia_text3 = 0x7f0707bc;

    public static final int lingji_userinfo_sex = 0x7f0707bd;

    public static final int lingji_userinfo_task_text1 = 0x7f0707be;

    public static final int lingji_userinfo_task_text2 = 0x7f0707bf;

    public static final int lingji_userinfo_task_text3 = 0x7f0707c0;

    public static final int lingji_userinfo_task_text4 = 0x7f0707c1;

    public static final int lingji_userinfo_unbind = 0x7f0707c2;

    public static final int lingji_userinfo_userid = 0x7f0707c3;

    public static final int lingji_userinfo_work = 0x7f0707c4;

    public static final int lingji_usermessage_dialog_cacel = 0x7f0707c5;

    public static final int lingji_usermessage_dialog_sure = 0x7f0707c6;

    /**
     * vip_bazi_caiyun_title1 to title4 hold 0x7f0707c7 to 0x7ca, and career_title1 to title3
     * continue at 0x7cb to 0x7cd.
     */
    public static final int lingji_vip_bazi_caiyun_title1 = 0x7f0707c7;

    public static final int lingji_vip_bazi_caiyun_title2 = 0x7f0707c8;

    public static final int lingji_vip_bazi_caiyun_title3 = 0x7f0707c9;

    public static final int lingji_vip_bazi_caiyun_title4 = 0x7f0707ca;

    public static final int lingji_vip_bazi_career_title1 = 0x7f0707cb;

    public static final int lingji_vip_bazi_career_title2 = 0x7f0707cc;

    public static final int lingji_vip_bazi_career_title3 = 0x7f0707cd;

    public static final int lingji_vip_bazi_hunyin_title1 = 0x7f0707ce;

    public static final int lingji_vip_bazi_hunyin_title2 = 0x7f0707cf;

    public static final int lingji_vip_bazi_hunyin_title3 = 0x7f0707d0;

    public static final int lingji_vip_bazi_hunyin_title4 = 0x7f0707d1;

    public static final int lingji_vip_bazi_jiangkang_title1 = 0x7f0707d2;

    /**
     * vip_text1 to vip_text8 hold 0x7f0707d3 to 0x7da, that is 0x7d2 + N. The jiangkang_title1
     * entry at 0x7d2 is one below text1.
     */
    public static final int lingji_vip_text1 = 0x7f0707d3;

    public static final int lingji_vip_text2 = 0x7f0707d4;

    public static final int lingji_vip_text3 = 0x7f0707d5;

    public static final int lingji_vip_text4 = 0x7f0707d6;

    public static final int lingji_vip_text5 = 0x7f0707d7;

    public static final int lingji_vip_text6 = 0x7f0707d8;

    public static final int lingji_vip_text7 = 0x7f0707d9;

    public static final int lingji_vip_text8 = 0x7f0707da;

    public static final int lingji_vip_tips_text1 = 0x7f0707db;

    public static final int lingji_vip_tips_text2 = 0x7f0707dc;

    public static final int lingji_vip_title = 0x7f0707dd;

    public static final int lingji_vip_xingming_caiyun_title1 = 0x7f0707de;

    public static final int lingji_vip_xingming_hunyin_title1 = 0x7f0707df;

    public static final int lingji_vip_ziwei_caiyun_title1 = 0x7f0707e0;

    public static final int lingji_vip_ziwei_caiyun_title2 = 0x7f0707e1;

    public static final int lingji_vip_ziwei_caiyun_title3 = 0x7f0707e2;

    public static final int lingji_vip_ziwei_hunyin_title1 = 0x7f0707e3;

    public static final int lingji_vip_ziwei_hunyin_title2 = 0x7f0707e4;

    public static final int lingji_vip_ziwei_hunyin_title3 = 0x7f0707e5;

    public static final int lingji_vip_ziwei_shiye_title1 = 0x7f0707e6;

    public static final int lingji_webapp_loading = 0x7f0707e7;

    public static final int lingji_webapp_reload = 0x7f0707e8;

    public static final int lingji_webview_upload_choose_error = 0x7f0707e9;

    public static final int lingji_webview_upload_choose_file = 0x7f0707ea;

    public static final int lingji_wish_appname = 0x7f0707eb;

    public static final int lingji_wish_i_want = 0x7f0707ec;

    public static final int lingji_wish_iswish = 0x7f0707ed;

    public static final int lingji_wish_login_tips = 0x7f0707ee;

    public static final int lingji_wish_say = 0x7f0707ef;

    public static final int lingji_wish_shuoming = 0x7f0707f0;

    public static final int lingji_wish_to = 0x7f0707f1;

    public static final int lingji_wish_write_hername = 0x7f0707f2;

    public static final int lingji_wish_write_hit = 0x7f0707f3;

    public static final int lingji_wish_write_isnull = 0x7f0707f4;

    public static final int lingji_wish_write_myname = 0x7f0707f5;

    public static final int lingji_wish_xuyuan = 0x7f0707f6;

    public static final int lingji_wish_xuyuan_neirong = 0x7f0707f7;

    public static final int lingji_write_content_fail = 0x7f0707f8;

    /**
     * The lenght spelling is the real name, at 0x7f0707f9, between write_content_fail (0x7f8) and
     * write_content_null (0x7fa).
     */
    public static final int lingji_write_content_lenght = 0x7f0707f9;

    public static final int lingji_write_content_null = 0x7f0707fa;

    public static final int lingji_write_content_success = 0x7f0707fb;

    public static final int lingji_write_fabu = 0x7f0707fc;

    public static final int lingji_write_feeling = 0x7f0707fd;

    public static final int lingji_write_hit = 0x7f0707fe;

    public static final int lingji_write_messageboards = 0x7f0707ff;

    /**
     * lingji_wxpay holds 0x7f070800, entry 2048. The next field, yiqiwen_installWX, is 0x7f070829,
     * 41 entries higher.
     */
    public static final int lingji_wxpay = 0x7f070800;

    /**
     * The capital WX is part of the name. It sorts before the share_ names (0x82a and up) because
     * 'i' comes before 's'.
     */
    public static final int lingji_yiqiwen_installWX = 0x7f070829;

    public static final int lingji_yiqiwen_share_ask = 0x7f07082a;

    public static final int lingji_yiqiwen_share_askmater = 0x7f07082b;

    public static final int lingji_yiqiwen_share_main = 0x7f07082c;

    public static final int lingji_yiqiwen_share_mastermain = 0x7f07082d;

    public static final int lingji_yiqiwen_sharename = 0x7f07082e;

    public static final int lingji_yiqiwen_sharewx = 0x7f07082f;

    public static final int lingji_yiqiwen_sharewx_moment = 0x7f070830;

    public static final int lingji_yiqiwen_title = 0x7f070831;

    public static final int lingji_yuncheng_daily = 0x7f070832;

    public static final int lingji_yuncheng_guanyinqian = 0x7f070833;

    public static final int lingji_yuncheng_huangdaxian = 0x7f070834;

    /**
     * The tex1 spelling in item1_dialog_tex1 (0x7f070835) is the actual name, next to
     * item1_dialog_text2 at 0x836. Code that builds these names from a pattern would not find the
     * first one.
     */
    public static final int lingji_yuncheng_item1_dialog_tex1 = 0x7f070835;

    public static final int lingji_yuncheng_item1_dialog_text2 = 0x7f070836;

    public static final int lingji_yuncheng_item1_text1 = 0x7f070837;

    public static final int lingji_yuncheng_item1_text2 = 0x7f070838;

    public static final int lingji_yuncheng_item1_text3 = 0x7f070839;

    public static final int lingji_yuncheng_item1_text4 = 0x7f07083a;

    /**
     * item4_text1 to text4 (0x7f07083b to 0x83e) come before item_text1 to text4 (0x83f to 0x842)
     * because '4' (0x34) sorts before '_' (0x5F).
     */
    public static final int lingji_yuncheng_item4_text1 = 0x7f07083b;

    public static final int lingji_yuncheng_item4_text2 = 0x7f07083c;

    public static final int lingji_yuncheng_item4_text3 = 0x7f07083d;

    public static final int lingji_yuncheng_item4_text4 = 0x7f07083e;

    public static final int lingji_yuncheng_item_text1 = 0x7f07083f;

    public static final int lingji_yuncheng_item_text2 = 0x7f070840;

    public static final int lingji_yuncheng_item_text3 = 0x7f070841;

    public static final int lingji_yuncheng_item_text4 = 0x7f070842;

    public static final int lingji_yuncheng_login = 0x7f070843;

    public static final int lingji_yuncheng_qifutai = 0x7f070844;

    /**
     * score_text0 to score_text5 hold 0x7f070845 to 0x84a, so score_textN is 0x845 + N here.
     */
    public static final int lingji_yuncheng_score_text0 = 0x7f070845;

    public static final int lingji_yuncheng_score_text1 = 0x7f070846;

    public static final int lingji_yuncheng_score_text2 = 0x7f070847;

    public static final int lingji_yuncheng_score_text3 = 0x7f070848;

    public static final int lingji_yuncheng_score_text4 = 0x7f070849;

    public static final int lingji_yuncheng_score_text5 = 0x7f07084a;

    public static final int lingji_yuncheng_shunli = 0x7f07084b;

    public static final int lingji_yuncheng_title_gy = 0x7f07084c;

    public static final int lingji_yuncheng_title_hdx = 0x7f07084d;

    public static final int lingji_yuncheng_yiqiwen = 0x7f07084e;

    public static final int lingji_yuncheng_yiqiwen_text1 = 0x7f07084f;

    public static final int lingji_yuncheng_yiqiwen_text2 = 0x7f070850;

    public static final int lingji_yuncheng_yiqiwen_text3 = 0x7f070851;

    public static final int lingji_yuncheng_yiqiwen_text4 = 0x7f070852;

    public static final int lingji_yuncheng_yunshi_image = 0x7f070853;

    public static final int lingji_yuncheng_yunshi_score = 0x7f070854;

    public static final int lingji_yuncheng_zingzuo = 0x7f070855;

    public static final int lingji_yunshi_add = 0x7f070856;

    public static final int lingji_yunshi_avoid = 0x7f070857;

    public static final int lingji_yunshi_cai_wei = 0x7f070858;

    public static final int lingji_yunshi_date = 0x7f070859;

    public static final int lingji_yunshi_date_format = 0x7f07085a;

    public static final int lingji_yunshi_day_zhenyan = 0x7f07085b;

    public static final int lingji_yunshi_enterprise = 0x7f07085c;

    public static final int lingji_yunshi_excellent = 0x7f07085d;

    public static final int lingji_yunshi_fine = 0x7f07085e;

    public static final int lingji_yunshi_ganzhi = 0x7f07085f;

    public static final int lingji_yunshi_geren = 0x7f070860;

    /**
     * yunshi_ji (0x7f070861) comes before yunshi_jixiang_se (0x862) because it is a prefix of it.
     */
    public static final int lingji_yunshi_ji = 0x7f070861;

    public static final int lingji_yunshi_jixiang_se = 0x7f070862;

    public static final int lingji_yunshi_love = 0x7f070863;

    public static final int lingji_yunshi_lucky_food = 0x7f070864;

    public static final int lingji_yunshi_lucky_shu = 0x7f070865;

    public static final int lingji_yunshi_lunar = 0x7f070866;

    public static final int lingji_yunshi_mediocre = 0x7f070867;

    public static final int lingji_yunshi_money = 0x7f070868;

    public static final int lingji_yunshi_not_too_bad = 0x7f070869;

    public static final int lingji_yunshi_notify_title = 0x7f07086a;

    public static final int lingji_yunshi_notify_title2 = 0x7f07086b;

    public static final int lingji_yunshi_notify_title3 = 0x7f07086c;

    public static final int lingji_yunshi_personal = 0x7f07086d;

    public static final int lingji_yunshi_poor = 0x7f07086e;

    public static final int lingji_yunshi_rate = 0x7f07086f;

    public static final int lingji_yunshi_score = 0x7f070870;

    public static final int lingji_yunshi_select_user = 0x7f070871;

    public static final int lingji_yunshi_shichen_ji = 0x7f070872;

    public static final int lingji_yunshi_shichen_jixiong = 0x7f070873;

    public static final int lingji_yunshi_shichen_xiong = 0x7f070874;

    public static final int lingji_yunshi_suitable = 0x7f070875;

    public static final int lingji_yunshi_taohua_wei = 0x7f070876;

    public static final int lingji_yunshi_title = 0x7f070877;

    public static final int lingji_yunshi_very_bad = 0x7f070878;

    /**
     * week1 to week7 hold 0x7f070879 to 0x87f, that is 0x878 + N. week_view follows at 0x880
     * because '7' sorts before '_'.
     */
    public static final int lingji_yunshi_week1 = 0x7f070879;

    public static final int lingji_yunshi_week2 = 0x7f07087a;

    public static final int lingji_yunshi_week3 = 0x7f07087b;

    public static final int lingji_yunshi_week4 = 0x7f07087c;

    public static final int lingji_yunshi_week5 = 0x7f07087d;

    public static final int lingji_yunshi_week6 = 0x7f07087e;

    public static final int lingji_yunshi_week7 = 0x7f07087f;

    public static final int lingji_yunshi_week_view = 0x7f070880;

    public static final int lingji_yunshi_whole = 0x7f070881;

    public static final int lingji_yunshi_xiong = 0x7f070882;

    /**
     * Last lingji_ field at 0x7f070883. From lingji_action_open at 0x49a up to here the run
     * climbs, apart from get_prize_noti at 0xdff.
     */
    public static final int lingji_yunshi_zhengchong = 0x7f070883;

    /**
     * md_dialog_ fields are placed by name after lingji_, but their values 0x7f070dec to 0xdf0 sit
     * just below app_name (0xdf1) and above everything in the lingji_ run.
     */
    public static final int md_dialog_cancel = 0x7f070dec;

    public static final int md_dialog_content = 0x7f070ded;

    public static final int md_dialog_content_head = 0x7f070dee;

    public static final int md_dialog_ok = 0x7f070def;

    /**
     * md_dialog_title is 0x7f070df0, one below app_name at 0x7f070df1. That links the md_ group to
     * the start of the class in value.
     */
    public static final int md_dialog_title = 0x7f070df0;

    /**
     * new_year_ fields start at 0x7f0708b5 and run to new_year_user_not_login at 0x8bb. The
     * underscore form "new_year_" sorts after "md_" because 'n' follows 'm'.
     */
    public static final int new_year_add_prize_not_fu = 0x7f0708b5;

    public static final int new_year_user_add_prize_phone_err = 0x7f0708b6;

    public static final int new_year_user_add_prize_success = 0x7f0708b7;

    public static final int new_year_user_info_dialog_empty = 0x7f0708b8;

    public static final int new_year_user_info_dialog_request_err = 0x7f0708b9;

    public static final int new_year_user_info_dialog_request_success = 0x7f0708ba;

    public static final int new_year_user_not_login = 0x7f0708bb;

    /**
     * The oms_mmc_ fields start at 0x7f0708bd, two above new_year_user_not_login (0x8bb), and
     * apart from the blank finals among them they climb one by one to 0x92a.
     */
    public static final int oms_mmc_alipay_check_sign_failed = 0x7f0708bd;

    public static final int oms_mmc_alipay_confirm_install = 0x7f0708be;

    public static final int oms_mmc_alipay_confirm_install_hint = 0x7f0708bf;

    public static final int oms_mmc_alipay_error_msg_confirm = 0x7f0708c0;

    public static final int oms_mmc_alipay_remote_call_failed = 0x7f0708c1;

    public static final int oms_mmc_back = 0x7f0708c2;

    public static final int oms_mmc_cancel = 0x7f0708c3;

    public static final int oms_mmc_confirm = 0x7f0708c4;

    /**
     * date_calendar_format (0x7f0708c5) and date_calendar_format2 (0x8c6) keep prefix-first order.
     */
    public static final int oms_mmc_date_calendar_format = 0x7f0708c5;

    public static final int oms_mmc_date_calendar_format2 = 0x7f0708c6;

    public static final int oms_mmc_date_confirm = 0x7f0708c7;

    public static final int oms_mmc_date_lunar = 0x7f0708c8;

    public static final int oms_mmc_date_lunar_format = 0x7f0708c9;

    public static final int oms_mmc_date_solar = 0x7f0708ca;

    /**
     * Blank final assigned 0x7f0708cb in the static initializer, between date_solar (0x8ca) and
     * facebook_dialogtext (0x8cc).
     */
    public static final int oms_mmc_day;

    public static final int oms_mmc_facebook_dialogtext = 0x7f0708cc;

    public static final int oms_mmc_gm_pay_cannot_connect_message = 0x7f0708cd;

    public static final int oms_mmc_gm_pay_cannot_connect_title = 0x7f0708ce;

    public static final int oms_mmc_gm_pay_cannot_pay_error = 0x7f0708cf;

    public static final int oms_mmc_gm_pay_success = 0x7f0708d0;

    public static final int oms_mmc_gm_pinfen_dialogtext = 0x7f0708d1;

    public static final int oms_mmc_gm_shareurl = 0x7f0708d2;

    public static final int oms_mmc_gm_subscription_not_support = 0x7f0708d3;

    public static final int oms_mmc_gm_weixin_dialogtext = 0x7f0708d4;

    /**
     * Blank final assigned 0x7f0708d5, between gm_weixin_dialogtext (0x8d4) and oms_mmc_init
     * (0x8d6).
     */
    public static final int oms_mmc_hour;

    public static final int oms_mmc_init = 0x7f0708d6;

    public static final int oms_mmc_inland_dialog_title = 0x7f0708d7;

    public static final int oms_mmc_lingji_gonewLingji = 0x7f0708d8;

    public static final int oms_mmc_lingji_noremenber = 0x7f0708d9;

    /**
     * oms_mmc_minute (0x7f0708da) holds a literal and is a constant variable, while the
     * neighboring time-unit names day, hour, month and year are blank finals read at run time.
     */
    public static final int oms_mmc_minute = 0x7f0708da;

    public static final int oms_mmc_minute_not_sure = 0x7f0708db;

    /**
     * Blank final assigned 0x7f0708dc, between minute_not_sure (0x8db) and more_function (0x8dd).
     */
    public static final int oms_mmc_month;

    public static final int oms_mmc_more_function = 0x7f0708dd;

    public static final int oms_mmc_net_no = 0x7f0708de;

    public static final int oms_mmc_net_no_retry = 0x7f0708df;

    public static final int oms_mmc_net_no_retry_btn = 0x7f0708e0;

    /**
     * The netword spelling is used as written for eight fields, 0x7f0708e1 to 0x8e8. They all sort
     * before network_error (0x8e9) because 'd' comes before 'k'.
     */
    public static final int oms_mmc_netword_close_text = 0x7f0708e1;

    public static final int oms_mmc_netword_gprs_text = 0x7f0708e2;

    public static final int oms_mmc_netword_hand_open_text = 0x7f0708e3;

    public static final int oms_mmc_netword_open_text = 0x7f0708e4;

    public static final int oms_mmc_netword_opening_text = 0x7f0708e5;

    public static final int oms_mmc_netword_title_text = 0x7f0708e6;

    public static final int oms_mmc_netword_title_tip_text = 0x7f0708e7;

    public static final int oms_mmc_netword_wifi_text = 0x7f0708e8;

    /**
     * network_error at 0x7f0708e9 follows the netword_ block directly, so the two spellings are
     * separate entries.
     */
    public static final int oms_mmc_network_error = 0x7f0708e9;

    public static final int oms_mmc_network_wait = 0x7f0708ea;

    public static final int oms_mmc_no_remind = 0x7f0708eb;

    public static final int oms_mmc_notfoundweixin = 0x7f0708ec;

    public static final int oms_mmc_order_async_fail = 0x7f0708ed;

    public static final int oms_mmc_order_async_ing = 0x7f0708ee;

    public static final int oms_mmc_order_async_success = 0x7f0708ef;

    public static final int oms_mmc_order_check = 0x7f0708f0;

    public static final int oms_mmc_order_check_success = 0x7f0708f1;

    public static final int oms_mmc_order_get_successed = 0x7f0708f2;

    public static final int oms_mmc_order_request = 0x7f0708f3;

    public static final int oms_mmc_order_retry_message = 0x7f0708f4;

    public static final int oms_mmc_order_send = 0x7f0708f5;

    public static final int oms_mmc_order_wx_support_not = 0x7f0708f6;

    public static final int oms_mmc_pay_alipay_text = 0x7f0708f7;

    public static final int oms_mmc_pay_dialog_confirm = 0x7f0708f8;

    public static final int oms_mmc_pay_dialog_goto_confirm = 0x7f0708f9;

    public static final int oms_mmc_pay_dialog_item_pay = 0x7f0708fa;

    public static final int oms_mmc_pay_mmpay_text = 0x7f0708fb;

    public static final int oms_mmc_pay_title_text = 0x7f0708fc;

    public static final int oms_mmc_pay_unionpay_text = 0x7f0708fd;

    public static final int oms_mmc_pay_wait_text = 0x7f0708fe;

    public static final int oms_mmc_pay_wxpay_text = 0x7f0708ff;

    public static final int oms_mmc_prize_text1 = 0x7f070900;

    public static final int oms_mmc_prize_text2 = 0x7f070901;

    public static final int oms_mmc_prize_text_limit_time = 0x7f070902;

    public static final int oms_mmc_prize_text_over_time = 0x7f070903;

    public static final int oms_mmc_prize_text_use = 0x7f070904;

    public static final int oms_mmc_prize_text_used = 0x7f070905;

    public static final int oms_mmc_prize_text_using = 0x7f070906;

    public static final int oms_mmc_prize_text_wait_active = 0x7f070907;

    public static final int oms_mmc_pull_refresh_pull = 0x7f070908;

    public static final int oms_mmc_pull_refresh_refreshing = 0x7f070909;

    public static final int oms_mmc_pull_refresh_release = 0x7f07090a;

    public static final int oms_mmc_pull_refresh_tap = 0x7f07090b;

    public static final int oms_mmc_pull_refresh_text = 0x7f07090c;

    public static final int oms_mmc_push_app_name = 0x7f07090d;

    /**
     * push_cn_adapter (0x7f07090e) comes before push_default_cm_id (0x90f) and push_default_cn_id
     * (0x910), whose order comes from 'm' sorting before 'n'.
     */
    public static final int oms_mmc_push_cn_adapter = 0x7f07090e;

    public static final int oms_mmc_push_default_cm_id = 0x7f07090f;

    public static final int oms_mmc_push_default_cn_id = 0x7f070910;

    public static final int oms_mmc_push_download_install = 0x7f070911;

    public static final int oms_mmc_push_download_tip_task_added = 0x7f070912;

    public static final int oms_mmc_push_download_tip_task_exist = 0x7f070913;

    public static final int oms_mmc_push_download_tip_wait = 0x7f070914;

    public static final int oms_mmc_push_gm_adapter = 0x7f070915;

    public static final int oms_mmc_push_message_error_networkabort = 0x7f070916;

    public static final int oms_mmc_push_message_error_nonetwork = 0x7f070917;

    public static final int oms_mmc_push_message_error_nospace = 0x7f070918;

    public static final int oms_mmc_push_message_error_package = 0x7f070919;

    public static final int oms_mmc_push_message_error_timeout = 0x7f07091a;

    public static final int oms_mmc_push_message_info_downloaded = 0x7f07091b;

    public static final int oms_mmc_push_message_info_stoped = 0x7f07091c;

    public static final int oms_mmc_push_message_info_stopping = 0x7f07091d;

    public static final int oms_mmc_quit = 0x7f07091e;

    public static final int oms_mmc_share_error = 0x7f07091f;

    public static final int oms_mmc_share_nofound = 0x7f070920;

    public static final int oms_mmc_share_wait = 0x7f070921;

    public static final int oms_mmc_share_waiting = 0x7f070922;

    public static final int oms_mmc_tips = 0x7f070923;

    /**
     * The capital V in webView sorts before '_' ('V' is 0x56, '_' is 0x5F), so the four
     * webView_ssl_ fields (0x924 to 0x927) come before web_net_no at 0x928.
     */
    public static final int oms_mmc_webView_ssl_cancel = 0x7f070924;

    public static final int oms_mmc_webView_ssl_continue = 0x7f070925;

    public static final int oms_mmc_webView_ssl_warming = 0x7f070926;

    public static final int oms_mmc_webView_ssl_warming_title = 0x7f070927;

    public static final int oms_mmc_web_net_no = 0x7f070928;

    public static final int oms_mmc_web_net_retry = 0x7f070929;

    public static final int oms_mmc_web_refresh_text = 0x7f07092a;

    /**
     * Blank final assigned 0x7f07092b in the static initializer. That is one above
     * oms_mmc_web_refresh_text (0x92a), the last of the oms_mmc_ literals.
     */
    public static final int oms_mmc_year;

    /**
     * The share_ fields start at 0x7f070b85. share_to_sina through share_to_wechatmoment take
     * 0xb86 to 0xb89.
     */
    public static final int share_title = 0x7f070b85;

    public static final int share_to_sina = 0x7f070b86;

    public static final int share_to_sms = 0x7f070b87;

    public static final int share_to_tencent = 0x7f070b88;

    public static final int share_to_wechatmoment = 0x7f070b89;

    /**
     * The ssdk_ fields start at 0x7f070b8b and, except for ssdk_instapager_login_html, climb to
     * ssdk_youdao at 0xbdf.
     */
    public static final int ssdk_alipay = 0x7f070b8b;

    public static final int ssdk_alipay_client_inavailable = 0x7f070b8c;

    public static final int ssdk_baidutieba = 0x7f070b8d;

    public static final int ssdk_baidutieba_client_inavailable = 0x7f070b8e;

    public static final int ssdk_bluetooth = 0x7f070b8f;

    public static final int ssdk_douban = 0x7f070b90;

    public static final int ssdk_dropbox = 0x7f070b91;

    public static final int ssdk_email = 0x7f070b92;

    public static final int ssdk_evernote = 0x7f070b93;

    public static final int ssdk_facebook = 0x7f070b94;

    public static final int ssdk_facebookmessenger = 0x7f070b95;

    public static final int ssdk_facebookmessenger_client_inavailable = 0x7f070b96;

    public static final int ssdk_flickr = 0x7f070b97;

    public static final int ssdk_foursquare = 0x7f070b98;

    /**
     * ssdk_google_plus_client_inavailable (0x7f070b99) comes before ssdk_googleplus (0xb9a)
     * because '_' sorts before 'p'.
     */
    public static final int ssdk_google_plus_client_inavailable = 0x7f070b99;

    public static final int ssdk_googleplus = 0x7f070b9a;

    public static final int ssdk_instagram = 0x7f070b9b;

    public static final int ssdk_instagram_client_inavailable = 0x7f070b9c;

    /**
     * instapager_ names sort before instapaper_ names because 'g' comes before 'p'. The
     * instapaper_ run starts at 0xb9e, one above this field's 0xb9d.
     */
    public static final int ssdk_instapager_email_or_password_incorrect = 0x7f070b9d;

    /**
     * 0x7f070e12, entry 3602, the highest value in the class. It sits by name among the
     * instapager/instapaper fields, whose values are in the 0xb9x range.
     */
    public static final int ssdk_instapager_login_html = 0x7f070e12;

    public static final int ssdk_instapaper = 0x7f070b9e;

    public static final int ssdk_instapaper_email = 0x7f070b9f;

    public static final int ssdk_instapaper_login = 0x7f070ba0;

    public static final int ssdk_instapaper_logining = 0x7f070ba1;

    public static final int ssdk_instapaper_pwd = 0x7f070ba2;

    public static final int ssdk_kaixin = 0x7f070ba3;

    public static final int ssdk_kakaostory = 0x7f070ba4;

    public static final int ssdk_kakaostory_client_inavailable = 0x7f070ba5;

    public static final int ssdk_kakaotalk = 0x7f070ba6;

    public static final int ssdk_kakaotalk_client_inavailable = 0x7f070ba7;

    public static final int ssdk_laiwang = 0x7f070ba8;

    public static final int ssdk_laiwang_client_inavailable = 0x7f070ba9;

    public static final int ssdk_laiwangmoments = 0x7f070baa;

    public static final int ssdk_line = 0x7f070bab;

    public static final int ssdk_line_client_inavailable = 0x7f070bac;

    public static final int ssdk_linkedin = 0x7f070bad;

    public static final int ssdk_mingdao = 0x7f070bae;

    public static final int ssdk_mingdao_share_content = 0x7f070baf;

    public static final int ssdk_neteasemicroblog = 0x7f070bb0;

    /**
     * The ssdk_oks_ fields run 0x7f070bb1 to 0xbbc in name order: cancel, confirm, contacts,
     * multi_share, pull_to_refresh, refreshing, release_to_refresh, share, share_canceled,
     * share_completed, share_failed, sharing.
     */
    public static final int ssdk_oks_cancel = 0x7f070bb1;

    public static final int ssdk_oks_confirm = 0x7f070bb2;

    public static final int ssdk_oks_contacts = 0x7f070bb3;

    public static final int ssdk_oks_multi_share = 0x7f070bb4;

    public static final int ssdk_oks_pull_to_refresh = 0x7f070bb5;

    public static final int ssdk_oks_refreshing = 0x7f070bb6;

    public static final int ssdk_oks_release_to_refresh = 0x7f070bb7;

    public static final int ssdk_oks_share = 0x7f070bb8;

    public static final int ssdk_oks_share_canceled = 0x7f070bb9;

    public static final int ssdk_oks_share_completed = 0x7f070bba;

    public static final int ssdk_oks_share_failed = 0x7f070bbb;

    public static final int ssdk_oks_sharing = 0x7f070bbc;

    public static final int ssdk_pinterest = 0x7f070bbd;

    public static final int ssdk_pinterest_client_inavailable = 0x7f070bbe;

    public static final int ssdk_pocket = 0x7f070bbf;

    public static final int ssdk_qq = 0x7f070bc0;

    public static final int ssdk_qq_client_inavailable = 0x7f070bc1;

    public static final int ssdk_qzone = 0x7f070bc2;

    public static final int ssdk_renren = 0x7f070bc3;

    public static final int ssdk_share_to_baidutieba = 0x7f070bc4;

    public static final int ssdk_share_to_mingdao = 0x7f070bc5;

    public static final int ssdk_share_to_more = 0x7f070bc6;

    public static final int ssdk_share_to_qq = 0x7f070bc7;

    public static final int ssdk_share_to_qzone = 0x7f070bc8;

    public static final int ssdk_share_to_qzone_default = 0x7f070bc9;

    public static final int ssdk_shortmessage = 0x7f070bca;

    public static final int ssdk_sinaweibo = 0x7f070bcb;

    public static final int ssdk_sohumicroblog = 0x7f070bcc;

    public static final int ssdk_sohusuishenkan = 0x7f070bcd;

    public static final int ssdk_tencentweibo = 0x7f070bce;

    public static final int ssdk_tumblr = 0x7f070bcf;

    public static final int ssdk_twitter = 0x7f070bd0;

    public static final int ssdk_use_login_button = 0x7f070bd1;

    public static final int ssdk_vkontakte = 0x7f070bd2;

    public static final int ssdk_website = 0x7f070bd3;

    public static final int ssdk_wechat = 0x7f070bd4;

    public static final int ssdk_wechat_client_inavailable = 0x7f070bd5;

    public static final int ssdk_wechatfavorite = 0x7f070bd6;

    public static final int ssdk_wechatmoments = 0x7f070bd7;

    public static final int ssdk_weibo_oauth_regiseter = 0x7f070bd8;

    public static final int ssdk_weibo_upload_content = 0x7f070bd9;

    public static final int ssdk_whatsapp = 0x7f070bda;

    public static final int ssdk_whatsapp_client_inavailable = 0x7f070bdb;

    public static final int ssdk_yixin = 0x7f070bdc;

    public static final int ssdk_yixin_client_inavailable = 0x7f070bdd;

    public static final int ssdk_yixinmoments = 0x7f070bde;

    /**
     * Last ssdk_ field at 0x7f070bdf. From ssdk_alipay at 0xb8b that is 0x55 = 85 values, all held
     * by ssdk_ fields except 0xe12, which lies outside the range.
     */
    public static final int ssdk_youdao = 0x7f070bdf;

    /**
     * 0x7f070030, entry 48. It is declared near the end only because of its name; in value it is
     * 0x1e above abc_toolbar_collapse_description (0x012) and below every non-abc field.
     */
    public static final int status_bar_notification_info_overflow = 0x7f070030;

    /**
     * 0x7f070c41 is entry 3137, or 2131168321 in decimal. It sits between the ssdk_ run (ending at
     * 0xbdf) and the md_ run (starting at 0xdec).
     */
    public static final int version = 0x7f070c41;

    static {
        // Runs once, when the class is first initialized, for example on the first read of any of
        // these seventeen fields. Each blank final is assigned exactly once. The assignments are
        // independent literals, so their order within the block does not matter.
        lingji_app_name = 0x7f0704a5;
        // Puts bottom_bar_infomation at 0x7f0704de. That value is one above bookmark_title_empty
        // (0x4dd) and one below bottom_bar_mark (0x4df).
        lingji_bottom_bar_infomation = 0x7f0704de;
        lingji_bottom_bar_share = 0x7f0704e0;
        lingji_bottom_bar_yunfu = 0x7f0704e3;
        lingji_bottom_bar_ziwei = 0x7f0704e4;
        // 0x7f070507 is one above community_topic_stop_foot (0x506) and one below
        // community_topic_user_login (0x508).
        lingji_community_topic_today = 0x7f070507;
        // 0x7f070642 lies between lingji_no_tips (0x641) and lingji_ok (0x643).
        lingji_not_write = 0x7f070642;
        // lingji_pay_cancel and lingji_pay_fail, assigned here and on the next line, take 0x65e
        // and 0x65f. That places them after other_verify (0x65d) and before pay_fail2 (0x660).
        lingji_pay_cancel = 0x7f07065e;
        lingji_pay_fail = 0x7f07065f;
        // 0x7f07067f lies between pingjia_main_tips (0x67e) and pingjie_qifu_fail (0x680).
        lingji_pingjie_main_fail = 0x7f07067f;
        // The two progress_text values assigned here and on the next line, 0x68e and 0x68f, lie
        // between prize_text_wait_active (0x68d) and qianwen_tip_text (0x690).
        lingji_progress_text1 = 0x7f07068e;
        lingji_progress_text2 = 0x7f07068f;
        // 0x7f070765 lies between share_default_load_url (0x764) and share_title (0x766).
        lingji_share_default_text = 0x7f070765;
        // The four oms_mmc_ time-unit fields get 0x8cb, 0x8d5, 0x8dc and 0x92b. The first three
        // lie inside the oms_mmc_ literal run, and the year value sits one past its top, 0x92a.
        oms_mmc_day = 0x7f0708cb;
        oms_mmc_hour = 0x7f0708d5;
        oms_mmc_month = 0x7f0708dc;
        // Last assignment, 0x7f07092b. In decimal that is 2131165184 + 2347 = 2131167531.
        oms_mmc_year = 0x7f07092b;
    }
}

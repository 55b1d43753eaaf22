/*
 * Holds the integer IDs of the app's layout resources as compile-time constants, one public static
 * final int per layout. Each value follows Android's 0xPPTTEEEE packing: 0x7f in the top byte for
 * the app package, type byte 0x03 for layouts here, and an entry index in the low 16 bits. For
 * example, 2130903040 is 0x7f030000, entry 0. Android resolves such an index against the packaged
 * resource table when a layout is inflated by ID. No field reads another, and the class keeps no
 * state beyond these literals.
 */
package com.velviria.mmconline;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * After a number here changes, callers compiled earlier keep the old ID. The values only work
 * together with the resource table they were built alongside.
 */
public final class R$layout {
    /**
     * The abc_ names fill entries 0 through 25 with no holes, from 0x7f030000 here to 0x7f030019.
     * Two fields sharing a value would inflate the same layout, so each index may appear only once
     * within type 0x03.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    /**
     * This field lacks the abc_ prefix but continues the first run without a break, one past
     * abc_select_dialog_material (2130903064).
     */
    public static final int activity_push_tip_dialog = 2130903065;
    /**
     * The numbering jumps here: 2130903122 − 2130903040 = 82, so indices 26 to 81 have no field in
     * this class. Fields are sorted by name, not by value, and the platform only needs each value
     * to be unique.
     */
    public static final int com_velviria_frame_layout = 2130903122;
    /**
     * One index, 83, is skipped between com_velviria_frame_layout (82) and this field (84). From
     * here the com_velviria_online_ and com_velviria_pay_ layouts run unbroken to 103, which is
     * 0x7f030067.
     */
    public static final int com_velviria_online_double_user_input = 2130903124;
    public static final int com_velviria_online_fragment_detail = 2130903125;
    public static final int com_velviria_online_fragment_hehun = 2130903126;
    public static final int com_velviria_online_fragment_main = 2130903127;
    public static final int com_velviria_online_hehun_item = 2130903128;
    public static final int com_velviria_online_item_loading_state = 2130903129;
    public static final int com_velviria_online_item_one = 2130903130;
    public static final int com_velviria_online_item_one2 = 2130903131;
    public static final int com_velviria_online_item_three = 2130903132;
    public static final int com_velviria_online_item_three2 = 2130903133;
    public static final int com_velviria_online_item_three3 = 2130903134;
    public static final int com_velviria_online_item_two = 2130903135;
    public static final int com_velviria_online_item_yunshi = 2130903136;
    public static final int com_velviria_online_no_user_item = 2130903137;
    public static final int com_velviria_online_user_input = 2130903138;
    public static final int com_velviria_online_user_item = 2130903139;
    public static final int com_velviria_online_user_list = 2130903140;
    public static final int com_velviria_pay_activity_main = 2130903141;
    public static final int com_velviria_pay_fail_dialog = 2130903142;
    public static final int com_velviria_pay_list_item = 2130903143;
    /**
     * After 103 the numbering jumps to 510 (2130903550 = 0x7f0301fe). The notification_ and
     * oms_mmc_ layouts then share one unbroken run up to 557, ending at
     * oms_mmc_webbrowser_reload_layout, 0x7f03022d.
     */
    public static final int notification_media_action = 2130903550;
    public static final int notification_media_cancel_action = 2130903551;
    public static final int notification_template_big_media = 2130903552;
    public static final int notification_template_big_media_narrow = 2130903553;
    public static final int notification_template_lines = 2130903554;
    public static final int notification_template_media = 2130903555;
    public static final int notification_template_part_chronometer = 2130903556;
    public static final int notification_template_part_time = 2130903557;
    public static final int notification_view = 2130903558;
    public static final int oms_mmc_back_dialog = 2130903559;
    public static final int oms_mmc_base_layout = 2130903560;
    public static final int oms_mmc_base_layout_float_top = 2130903561;
    public static final int oms_mmc_base_timepicker = 2130903562;
    public static final int oms_mmc_bottom_bar_view = 2130903563;
    public static final int oms_mmc_bottom_item_button = 2130903564;
    public static final int oms_mmc_bottom_item_layout = 2130903565;
    public static final int oms_mmc_bottom_item_more_button = 2130903566;
    public static final int oms_mmc_bottom_more_layout = 2130903567;
    public static final int oms_mmc_date_time_layout = 2130903568;
    public static final int oms_mmc_date_time_layout_new = 2130903569;
    public static final int oms_mmc_date_wheel = 2130903570;
    public static final int oms_mmc_date_wheel_picker_dialog = 2130903571;
    public static final int oms_mmc_dialog_alert = 2130903572;
    public static final int oms_mmc_inland_dialog = 2130903573;
    public static final int oms_mmc_interstitiaad_layout = 2130903574;
    public static final int oms_mmc_load_more_default_footer = 2130903575;
    public static final int oms_mmc_lunar_date_layout = 2130903576;
    public static final int oms_mmc_lunar_date_layout_item = 2130903577;
    public static final int oms_mmc_lunar_date_picker_dialog = 2130903578;
    public static final int oms_mmc_multi_pay_layout = 2130903579;
    public static final int oms_mmc_multi_pay_layout_item = 2130903580;
    public static final int oms_mmc_network_dialog = 2130903581;
    public static final int oms_mmc_new_lingji_ad = 2130903582;
    public static final int oms_mmc_pay_prize = 2130903583;
    public static final int oms_mmc_prize_listview_item = 2130903584;
    public static final int oms_mmc_ptr_classic_default_header = 2130903585;
    public static final int oms_mmc_ptr_simple_loading = 2130903586;
    public static final int oms_mmc_pull_refresh_header = 2130903587;
    public static final int oms_mmc_push_download_notify_layout = 2130903588;
    public static final int oms_mmc_push_remind_info = 2130903589;
    public static final int oms_mmc_rotation_layout = 2130903590;
    public static final int oms_mmc_simple_top_popup_item = 2130903591;
    public static final int oms_mmc_single_pay_layout = 2130903592;
    public static final int oms_mmc_top_popup_layout = 2130903593;
    public static final int oms_mmc_top_view = 2130903594;
    public static final int oms_mmc_webbrowser = 2130903595;
    public static final int oms_mmc_webbrowser_no_webview = 2130903596;
    public static final int oms_mmc_webbrowser_reload_layout = 2130903597;
    /**
     * Another jump: 2130903670 is entry 630 (0x276), and these four layouts fill 630 to 633.
     */
    public static final int select_dialog_item_material = 2130903670;
    public static final int select_dialog_multichoice_material = 2130903671;
    public static final int select_dialog_singlechoice_material = 2130903672;
    public static final int support_simple_spinner_dropdown_item = 2130903673;
    /**
     * This is the highest layout value in the class: 2130903693 = 0x7f03028d, entry 653, well
     * inside the 16-bit entry range.
     */
    public static final int tv = 2130903693;
}

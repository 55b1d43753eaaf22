/*
 * Binds each layout name to a fixed int id in the style of an Android generated resource class, so
 * code can pass a field such as R$layout.oms_mmc_webbrowser wherever an API expects a layout
 * resource id; the class only holds constants and runs no code.
 */
package oms.mmc;

/**
 * Final and with no declared constructor, so it cannot be subclassed, though Java still supplies a
 * public no-argument constructor; no instance is needed since every member is static. The $ is an
 * ordinary identifier character, and the binary name oms.mmc.R$layout is the same one a nested
 * class layout inside oms.mmc.R would receive.
 */
public final class R$layout {
	/**
	 * Each field is a compile-time constant, so javac copies its number into every class that
	 * reads it; changing a value here leaves already compiled callers holding the old number until
	 * they are rebuilt, and the constants can serve as switch case labels. The abc_ entries fill
	 * the run 2130903040 to 2130903064, twenty-five ids for twenty-five names.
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
	 * Throughout this class the values rise in declaration order and none repeats, so each id
	 * matches exactly one name; none is zero, the value Android treats as no resource.
	 */
	public static final int activity_push_tip_dialog = 2130903065;
	public static final int com_velviria_frame_layout = 2130903122;
	public static final int com_velviria_pay_activity_main = 2130903141;
	public static final int com_velviria_pay_fail_dialog = 2130903142;
	public static final int com_velviria_pay_list_item = 2130903143;
	/**
	 * The notification_ entries step by one from 2130903550 to 2130903558, nine ids for nine
	 * names.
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
	/**
	 * The oms_mmc_ layouts take the unbroken run 2130903559 to 2130903597, one id apiece for their
	 * 39 names, so a range test between those two bounds matches only this group.
	 */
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
	public static final int select_dialog_item_material = 2130903670;
	public static final int select_dialog_multichoice_material = 2130903671;
	public static final int select_dialog_singlechoice_material = 2130903672;
	public static final int support_simple_spinner_dropdown_item = 2130903673;
	/**
	 * Holds the largest value in the class, 2130903693, so a range check meant to span every id
	 * here must reach that number.
	 */
	public static final int tv = 2130903693;
}

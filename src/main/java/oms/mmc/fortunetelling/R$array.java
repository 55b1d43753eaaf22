/*
 * Maps each array resource name to the int id under which the Android resource system stores that
 * array, so code can pass a field such as oms_mmc_tian_gan to Resources.getStringArray,
 * getIntArray or obtainTypedArray instead of a raw number. The class holds only constants: it has
 * no state, no methods and no call order to respect, and the arrays' contents and lengths live in
 * the app's resources rather than here. All 447 ids share the upper bits 0x7f0c, and their low
 * parts run from 0x0000 to 0x01be without a gap, so no two fields name the same array. Most ids
 * follow the sort order of the names, but four fields sit at the top of the range out of that
 * order.
 */
package oms.mmc.fortunetelling;

/**
 * The class is final and has only static constants, so there is nothing to construct or subclass;
 * callers read the fields statically. Each field is a static final int with a constant
 * initialiser, so Java copies its value into every class that reads it when that class is
 * compiled. If a value here changes, callers that are not recompiled keep using the old id. The
 * same property lets these fields serve as case labels in a switch over a resource id.
 */
public final class R$array {
  /**
   * Names starting with upper-case letters come first because the sort compares character codes.
   * 'L' (0x4C) and 'P' (0x50) are below 'a' (0x61), so LingJi_plugin_category takes entry 0x0000
   * and Prize_Fu_String takes 0x000b. Only after them does alc_yiji_group_names start the
   * lower-case names at 0x000c.
   */
  public static final int LingJi_plugin_category = 0x7f0c0000;
  public static final int LingJi_uploadFile_array = 0x7f0c0001;
  public static final int LingJi_xingzuo = 0x7f0c0002;
  public static final int LingJi_yunshi_jiugong = 0x7f0c0003;
  public static final int LingJi_yunshi_mascot = 0x7f0c0004;
  public static final int LingJi_yunshi_pingyu = 0x7f0c0005;
  /**
   * The same comparison separates the two spellings of the prefix. 'J' (0x4A) sorts before 'j'
   * (0x6A), so the six LingJi_ ids take 0x0000 to 0x0005 and the five Lingji_ ids follow at 0x0006
   * to 0x000a. Field names are case-sensitive, so a reference to one spelling never reaches an
   * array filed under the other.
   */
  public static final int Lingji_constellation = 0x7f0c0006;
  public static final int Lingji_constellation_notime = 0x7f0c0007;
  public static final int Lingji_expostulation = 0x7f0c0008;
  public static final int Lingji_horoscope_tabs = 0x7f0c0009;
  public static final int Lingji_week = 0x7f0c000a;
  public static final int Prize_Fu_String = 0x7f0c000b;
  public static final int alc_yiji_group_names = 0x7f0c000c;
  public static final int alc_yiji_ji_items = 0x7f0c000d;
  /**
   * This field holds 0x7f0c01bb, far above its almanac_ neighbours, which start at 0x000e. It is
   * one of four ids placed above the sorted range, together with
   * eightcharacters_year_yunshi_title, mingli_mall_type and qifu_biggift_market_url. Code must
   * therefore never assume that id order matches the order of names in this class.
   */
  public static final int almanac_caitu_ids = 0x7f0c01bb;
  public static final int almanac_fanwei = 0x7f0c000e;
  public static final int almanac_fanwei_analysis = 0x7f0c000f;
  public static final int almanac_jianchu_analysis = 0x7f0c0010;
  /**
   * Each key array and its value array get separate ids, here and for the taishen and
   * xiongshen_yiji pairs. Nothing in this class ties the two arrays together or checks that their
   * lengths agree, so any index shared between a key array and its value array depends only on the
   * resource contents.
   */
  public static final int almanac_jishen_yichu_key = 0x7f0c0011;
  public static final int almanac_jishen_yichu_value = 0x7f0c0012;
  public static final int almanac_month_en = 0x7f0c0013;
  public static final int almanac_taishen_key = 0x7f0c0014;
  public static final int almanac_taishen_value = 0x7f0c0015;
  public static final int almanac_week = 0x7f0c0016;
  public static final int almanac_week_cn = 0x7f0c0017;
  public static final int almanac_week_en = 0x7f0c0018;
  public static final int almanac_xingxiu_analysis = 0x7f0c0019;
  public static final int almanac_xiongshen_yiji_key = 0x7f0c001a;
  public static final int almanac_xiongshen_yiji_value = 0x7f0c001b;
  public static final int almanac_yi_ji_table = 0x7f0c001c;
  public static final int almanac_yiji_analysis = 0x7f0c001d;
  public static final int almanac_yiji_analysis2 = 0x7f0c001e;
  public static final int almanac_yiji_list = 0x7f0c001f;
  public static final int almanac_yiji_list2 = 0x7f0c0020;
  public static final int almanac_zhirixingshen = 0x7f0c0021;
  public static final int almanac_zhirixingshen_analysis = 0x7f0c0022;
  public static final int baike = 0x7f0c0023;
  public static final int baike_title = 0x7f0c0024;
  public static final int bazi_yuanyuan_content = 0x7f0c0025;
  public static final int bazi_yuanyuan_title = 0x7f0c0026;
  public static final int com_velviria_online_recover_status_str = 0x7f0c0027;
  public static final int dashis = 0x7f0c0028;
  public static final int dream_keyword_data = 0x7f0c0029;
  public static final int dream_type_resolution_zhougong_jiemeng = 0x7f0c002a;
  public static final int dream_type_zhougong_jiemeng = 0x7f0c002b;
  public static final int eightcharacter_bazi_wuxing_huo = 0x7f0c002c;
  public static final int eightcharacter_bazi_wuxing_jing = 0x7f0c002d;
  public static final int eightcharacter_bazi_wuxing_shui = 0x7f0c002e;
  public static final int eightcharacter_bazi_wuxing_tu = 0x7f0c002f;
  public static final int eightcharacter_bazi_xuetang_book_introductions = 0x7f0c0030;
  public static final int eightcharacter_bazi_xuetang_books = 0x7f0c0031;
  public static final int eightcharacters_2015_yuncheng_liunian_title = 0x7f0c0032;
  public static final int eightcharacters_2015_yuncheng_liuyue_title = 0x7f0c0033;
  public static final int eightcharacters_2015yunshi_title = 0x7f0c0034;
  public static final int eightcharacters_2016_yuncheng_liunian_title = 0x7f0c0035;
  public static final int eightcharacters_2016_yuncheng_liuyue_title = 0x7f0c0036;
  public static final int eightcharacters_2016yunshi_title = 0x7f0c0037;
  public static final int eightcharacters_bazi_introductions = 0x7f0c0038;
  public static final int eightcharacters_bazi_wangxiangxiuqiusi_wuxing = 0x7f0c0039;
  public static final int eightcharacters_bazi_wuxing_mu = 0x7f0c003a;
  public static final int eightcharacters_bazixuetang_title = 0x7f0c003b;
  public static final int eightcharacters_bzmy_title = 0x7f0c003c;
  public static final int eightcharacters_cyfx_title = 0x7f0c003d;
  public static final int eightcharacters_day_hour = 0x7f0c003e;
  public static final int eightcharacters_day_minute = 0x7f0c003f;
  public static final int eightcharacters_day_of_week = 0x7f0c0040;
  public static final int eightcharacters_dishis = 0x7f0c0041;
  public static final int eightcharacters_drawer_title = 0x7f0c0042;
  public static final int eightcharacters_hljjy_title = 0x7f0c0043;
  public static final int eightcharacters_month_title = 0x7f0c0044;
  public static final int eightcharacters_pay_item_title_bazipaipan = 0x7f0c0045;
  public static final int eightcharacters_pingji_array = 0x7f0c0046;
  public static final int eightcharacters_taohua_fenlei = 0x7f0c0047;
  public static final int eightcharacters_taohua_leixiang = 0x7f0c0048;
  public static final int eightcharacters_xgtz_title = 0x7f0c0049;
  public static final int eightcharacters_year_title = 0x7f0c004a;
  public static final int eightcharacters_year_yunshi_title = 0x7f0c01bc;
  public static final int eightcharacters_yuncheng_liunian_title = 0x7f0c004b;
  public static final int fb_gongxiao = 0x7f0c004c;
  /**
   * fb_message_0 to fb_message_11 are twelve fields whose ids follow text order, not number order.
   * fb_message_1 is 0x7f0c004e, fb_message_10 is 0x7f0c004f, fb_message_11 is 0x7f0c0050, and
   * fb_message_2 only comes at 0x7f0c0051. Picking message n by adding n to fb_message_0's id
   * would return message 10 for n = 2, because 0x004d + 2 = 0x004f. To select by number, map the
   * index to the field, for example through an int[] listing the twelve constants in numeric
   * order.
   */
  public static final int fb_message_0 = 0x7f0c004d;
  public static final int fb_message_1 = 0x7f0c004e;
  public static final int fb_message_10 = 0x7f0c004f;
  public static final int fb_message_11 = 0x7f0c0050;
  public static final int fb_message_2 = 0x7f0c0051;
  public static final int fb_message_3 = 0x7f0c0052;
  public static final int fb_message_4 = 0x7f0c0053;
  public static final int fb_message_5 = 0x7f0c0054;
  public static final int fb_message_6 = 0x7f0c0055;
  public static final int fb_message_7 = 0x7f0c0056;
  public static final int fb_message_8 = 0x7f0c0057;
  public static final int fb_message_9 = 0x7f0c0058;
  public static final int fb_name = 0x7f0c0059;
  /**
   * There are nine kinds here, each with a _names id and a _names_local id. The two sit next to
   * each other because a name followed by _local sorts directly after the bare name: for example,
   * anjiazhenzhai has 0x005a and 0x005b. They are separate arrays, and nothing here chooses
   * between them; that choice belongs to the caller.
   */
  public static final int fy_dade_lingfu_anjiazhenzhai_names = 0x7f0c005a;
  public static final int fy_dade_lingfu_anjiazhenzhai_names_local = 0x7f0c005b;
  public static final int fy_dade_lingfu_bihuozhensha_names = 0x7f0c005c;
  public static final int fy_dade_lingfu_bihuozhensha_names_local = 0x7f0c005d;
  public static final int fy_dade_lingfu_hushen_names = 0x7f0c005e;
  public static final int fy_dade_lingfu_hushen_names_local = 0x7f0c005f;
  public static final int fy_dade_lingfu_jinqiancaiyun_names = 0x7f0c0060;
  public static final int fy_dade_lingfu_jinqiancaiyun_names_local = 0x7f0c0061;
  public static final int fy_dade_lingfu_pinganhushen_names = 0x7f0c0062;
  public static final int fy_dade_lingfu_pinganhushen_names_local = 0x7f0c0063;
  public static final int fy_dade_lingfu_songzitianding_names = 0x7f0c0064;
  public static final int fy_dade_lingfu_songzitianding_names_local = 0x7f0c0065;
  public static final int fy_dade_lingfu_taisui_names = 0x7f0c0066;
  public static final int fy_dade_lingfu_taisui_names_local = 0x7f0c0067;
  public static final int fy_dade_lingfu_taohuayinyuan_names = 0x7f0c0068;
  public static final int fy_dade_lingfu_taohuayinyuan_names_local = 0x7f0c0069;
  /**
   * fy_dade_lingfu_types falls inside the per-kind run at 0x006a because "types" sorts after
   * "taohuayinyuan" ('a' below 'y') but before "wenchangguanyun". Because of that, the
   * wenchangguanyun pair starts at 0x006b rather than directly after taohuayinyuan_names_local.
   */
  public static final int fy_dade_lingfu_types = 0x7f0c006a;
  public static final int fy_dade_lingfu_wenchangguanyun_names = 0x7f0c006b;
  public static final int fy_dade_lingfu_wenchangguanyun_names_local = 0x7f0c006c;
  /**
   * The same nine kinds each have a desc_items id and a gongxiao id, one apart, as with
   * anjiazhenzhai at 0x006d and 0x006e. fy_lingfu_data_items (0x0071) sorts between bihuozhensha
   * and hushen, so the distance between one kind's desc_items and the next is not fixed. It is 2
   * from anjiazhenzhai (0x006d) to bihuozhensha (0x006f), but 3 from there to hushen (0x0072).
   * Refer to each field by name rather than computing one id from another.
   */
  public static final int fy_lingfu_anjiazhenzhai_desc_items = 0x7f0c006d;
  public static final int fy_lingfu_anjiazhenzhai_gongxiao = 0x7f0c006e;
  public static final int fy_lingfu_bihuozhensha_desc_items = 0x7f0c006f;
  public static final int fy_lingfu_bihuozhensha_gongxiao = 0x7f0c0070;
  public static final int fy_lingfu_data_items = 0x7f0c0071;
  public static final int fy_lingfu_hushen_desc_items = 0x7f0c0072;
  public static final int fy_lingfu_hushen_gongxiao = 0x7f0c0073;
  public static final int fy_lingfu_jinqiancaiyun_desc_items = 0x7f0c0074;
  public static final int fy_lingfu_jinqiancaiyun_gongxiao = 0x7f0c0075;
  public static final int fy_lingfu_pinganhushen_desc_items = 0x7f0c0076;
  public static final int fy_lingfu_pinganhushen_gongxiao = 0x7f0c0077;
  public static final int fy_lingfu_songzitianding_desc_items = 0x7f0c0078;
  public static final int fy_lingfu_songzitianding_gongxiao = 0x7f0c0079;
  public static final int fy_lingfu_taisui_desc_items = 0x7f0c007a;
  public static final int fy_lingfu_taisui_gongxiao = 0x7f0c007b;
  public static final int fy_lingfu_taohuayinyuan_desc_items = 0x7f0c007c;
  public static final int fy_lingfu_taohuayinyuan_gongxiao = 0x7f0c007d;
  public static final int fy_lingfu_wenchangguanyun_desc_items = 0x7f0c007e;
  public static final int fy_lingfu_wenchangguanyun_gongxiao = 0x7f0c007f;
  public static final int fy_push_daojiao = 0x7f0c0080;
  public static final int hdxlq_index = 0x7f0c0081;
  public static final int jiaju = 0x7f0c0082;
  public static final int jibai_selectPhotoType_array = 0x7f0c0083;
  public static final int lingji_bangdan_title = 0x7f0c0084;
  public static final int lingji_huodong_notify = 0x7f0c0085;
  public static final int lingji_main_title = 0x7f0c0086;
  public static final int lingji_main_title_newyear = 0x7f0c0087;
  public static final int lingji_main_title_yiqiwen = 0x7f0c0088;
  public static final int lingji_prize_title = 0x7f0c0089;
  public static final int lingji_score_task_score = 0x7f0c008a;
  public static final int lingji_score_task_time = 0x7f0c008b;
  public static final int lingji_score_task_title = 0x7f0c008c;
  public static final int lingji_score_title = 0x7f0c008d;
  public static final int lingji_special_date_content = 0x7f0c008e;
  public static final int lingji_userorder_title = 0x7f0c008f;
  public static final int lingji_vip_bazi_title = 0x7f0c0090;
  public static final int lingji_vip_ziwei_title = 0x7f0c0091;
  public static final int lingji_yaoqian_name = 0x7f0c0092;
  public static final int lingji_yuncheng_title = 0x7f0c0093;
  public static final int lingqian_china_number = 0x7f0c0094;
  public static final int lingqian_china_wei = 0x7f0c0095;
  public static final int mark = 0x7f0c0096;
  public static final int minggong = 0x7f0c0097;
  /**
   * mingli_mall_type holds 0x7f0c01bd, outside the sorted run. Its neighbours minggong (0x0097)
   * and month (0x0098) are adjacent ids.
   */
  public static final int mingli_mall_type = 0x7f0c01bd;
  public static final int month = 0x7f0c0098;
  public static final int name_pair_content = 0x7f0c0099;
  public static final int name_pair_title = 0x7f0c009a;
  public static final int nayin = 0x7f0c009b;
  public static final int nayin_wuxing = 0x7f0c009c;
  /**
   * Days and prices are two separate arrays for each offer, here and for the qingdeng pair. Any
   * pairing of entries by position depends on the resource contents, not on anything in this
   * class.
   */
  public static final int newyear_gift_buy_days = 0x7f0c009d;
  public static final int newyear_gift_buy_prices = 0x7f0c009e;
  /**
   * The 22 oms_mmc_ fields take consecutive ids 0x009f to 0x00b4. oms_mmc_time, oms_mmc_time2 and
   * oms_mmc_time3 are three distinct arrays with ids 0x00ae, 0x00af and 0x00b0, so a lookup must
   * name the exact variant it wants.
   */
  public static final int oms_mmc_animals = 0x7f0c009f;
  public static final int oms_mmc_bazi_kongwang = 0x7f0c00a0;
  public static final int oms_mmc_calendar_month = 0x7f0c00a1;
  public static final int oms_mmc_date_type = 0x7f0c00a2;
  public static final int oms_mmc_di_zhi = 0x7f0c00a3;
  public static final int oms_mmc_jieqi = 0x7f0c00a4;
  public static final int oms_mmc_leap_month = 0x7f0c00a5;
  public static final int oms_mmc_lunar_day = 0x7f0c00a6;
  public static final int oms_mmc_lunar_month = 0x7f0c00a7;
  public static final int oms_mmc_nannu = 0x7f0c00a8;
  public static final int oms_mmc_nayin_wuxing = 0x7f0c00a9;
  public static final int oms_mmc_rigan_wuxing = 0x7f0c00aa;
  public static final int oms_mmc_rizhi_wuxing = 0x7f0c00ab;
  public static final int oms_mmc_shishen = 0x7f0c00ac;
  public static final int oms_mmc_tian_gan = 0x7f0c00ad;
  public static final int oms_mmc_time = 0x7f0c00ae;
  public static final int oms_mmc_time2 = 0x7f0c00af;
  public static final int oms_mmc_time3 = 0x7f0c00b0;
  public static final int oms_mmc_wuxing = 0x7f0c00b1;
  public static final int oms_mmc_yinyang = 0x7f0c00b2;
  public static final int oms_mmc_zanggan = 0x7f0c00b3;
  public static final int oms_mmc_zhishen = 0x7f0c00b4;
  public static final int person_time = 0x7f0c00b5;
  public static final int phone_result = 0x7f0c00b6;
  /**
   * qifu_biggift_market_url holds 0x7f0c01be, the highest id in the class. The qifu_ fields around
   * it start at 0x00b7, so this one cannot be reached from them by offset.
   */
  public static final int qifu_biggift_market_url = 0x7f0c01be;
  public static final int qifu_god_category = 0x7f0c00b7;
  public static final int qifu_gongping_type = 0x7f0c00b8;
  public static final int qifu_hearts_titile = 0x7f0c00b9;
  public static final int qifu_lamp_name = 0x7f0c00ba;
  public static final int qifu_wish_titile = 0x7f0c00bb;
  public static final int qingdeng_buy_days = 0x7f0c00bc;
  public static final int qingdeng_buy_prices = 0x7f0c00bd;
  /**
   * These are 16 fields, one for each four-letter suffix. Their ids run from 0x00be to 0x00cd in
   * alphabetical order of the suffix, with enfj first and istp last.
   */
  public static final int result_meti_enfj = 0x7f0c00be;
  public static final int result_meti_enfp = 0x7f0c00bf;
  public static final int result_meti_entj = 0x7f0c00c0;
  public static final int result_meti_entp = 0x7f0c00c1;
  public static final int result_meti_esfj = 0x7f0c00c2;
  public static final int result_meti_esfp = 0x7f0c00c3;
  public static final int result_meti_estj = 0x7f0c00c4;
  public static final int result_meti_estp = 0x7f0c00c5;
  public static final int result_meti_infj = 0x7f0c00c6;
  public static final int result_meti_infp = 0x7f0c00c7;
  public static final int result_meti_intj = 0x7f0c00c8;
  public static final int result_meti_intp = 0x7f0c00c9;
  public static final int result_meti_isfj = 0x7f0c00ca;
  public static final int result_meti_isfp = 0x7f0c00cb;
  public static final int result_meti_istj = 0x7f0c00cc;
  public static final int result_meti_istp = 0x7f0c00cd;
  public static final int ri_gan_zhi = 0x7f0c00ce;
  public static final int rigan = 0x7f0c00cf;
  public static final int shengxiao = 0x7f0c00d0;
  /**
   * The 28 question fields and one result field take ids 0x00d1 to 0x00ed, again in text order.
   * question1 is 0x00d1 and question10 is 0x00d2, while question2 only comes at 0x00dc. So 0x00d1
   * + 1 gives question10, not question2. Build question lookups from the named fields in the order
   * needed rather than from arithmetic on ids.
   */
  public static final int subject_28_question1 = 0x7f0c00d1;
  public static final int subject_28_question10 = 0x7f0c00d2;
  public static final int subject_28_question11 = 0x7f0c00d3;
  public static final int subject_28_question12 = 0x7f0c00d4;
  public static final int subject_28_question13 = 0x7f0c00d5;
  public static final int subject_28_question14 = 0x7f0c00d6;
  public static final int subject_28_question15 = 0x7f0c00d7;
  public static final int subject_28_question16 = 0x7f0c00d8;
  public static final int subject_28_question17 = 0x7f0c00d9;
  public static final int subject_28_question18 = 0x7f0c00da;
  public static final int subject_28_question19 = 0x7f0c00db;
  public static final int subject_28_question2 = 0x7f0c00dc;
  public static final int subject_28_question20 = 0x7f0c00dd;
  public static final int subject_28_question21 = 0x7f0c00de;
  public static final int subject_28_question22 = 0x7f0c00df;
  public static final int subject_28_question23 = 0x7f0c00e0;
  public static final int subject_28_question24 = 0x7f0c00e1;
  public static final int subject_28_question25 = 0x7f0c00e2;
  public static final int subject_28_question26 = 0x7f0c00e3;
  public static final int subject_28_question27 = 0x7f0c00e4;
  public static final int subject_28_question28 = 0x7f0c00e5;
  public static final int subject_28_question3 = 0x7f0c00e6;
  public static final int subject_28_question4 = 0x7f0c00e7;
  public static final int subject_28_question5 = 0x7f0c00e8;
  public static final int subject_28_question6 = 0x7f0c00e9;
  public static final int subject_28_question7 = 0x7f0c00ea;
  public static final int subject_28_question8 = 0x7f0c00eb;
  public static final int subject_28_question9 = 0x7f0c00ec;
  public static final int subject_28_result = 0x7f0c00ed;
  /**
   * The 93 question fields and the result field take ids 0x00ee to 0x014b. Text order places
   * question9 at 0x0146, between question89 (0x0145) and question90 (0x0147). Its id is therefore
   * 0x58 above question1, not 8. Any loop over the questions needs an explicit table of the
   * fields.
   */
  public static final int subject_93_question1 = 0x7f0c00ee;
  public static final int subject_93_question10 = 0x7f0c00ef;
  public static final int subject_93_question11 = 0x7f0c00f0;
  public static final int subject_93_question12 = 0x7f0c00f1;
  public static final int subject_93_question13 = 0x7f0c00f2;
  public static final int subject_93_question14 = 0x7f0c00f3;
  public static final int subject_93_question15 = 0x7f0c00f4;
  public static final int subject_93_question16 = 0x7f0c00f5;
  public static final int subject_93_question17 = 0x7f0c00f6;
  public static final int subject_93_question18 = 0x7f0c00f7;
  public static final int subject_93_question19 = 0x7f0c00f8;
  public static final int subject_93_question2 = 0x7f0c00f9;
  public static final int subject_93_question20 = 0x7f0c00fa;
  public static final int subject_93_question21 = 0x7f0c00fb;
  public static final int subject_93_question22 = 0x7f0c00fc;
  public static final int subject_93_question23 = 0x7f0c00fd;
  public static final int subject_93_question24 = 0x7f0c00fe;
  public static final int subject_93_question25 = 0x7f0c00ff;
  public static final int subject_93_question26 = 0x7f0c0100;
  public static final int subject_93_question27 = 0x7f0c0101;
  public static final int subject_93_question28 = 0x7f0c0102;
  public static final int subject_93_question29 = 0x7f0c0103;
  public static final int subject_93_question3 = 0x7f0c0104;
  public static final int subject_93_question30 = 0x7f0c0105;
  public static final int subject_93_question31 = 0x7f0c0106;
  public static final int subject_93_question32 = 0x7f0c0107;
  public static final int subject_93_question33 = 0x7f0c0108;
  public static final int subject_93_question34 = 0x7f0c0109;
  public static final int subject_93_question35 = 0x7f0c010a;
  public static final int subject_93_question36 = 0x7f0c010b;
  public static final int subject_93_question37 = 0x7f0c010c;
  public static final int subject_93_question38 = 0x7f0c010d;
  public static final int subject_93_question39 = 0x7f0c010e;
  public static final int subject_93_question4 = 0x7f0c010f;
  public static final int subject_93_question40 = 0x7f0c0110;
  public static final int subject_93_question41 = 0x7f0c0111;
  public static final int subject_93_question42 = 0x7f0c0112;
  public static final int subject_93_question43 = 0x7f0c0113;
  public static final int subject_93_question44 = 0x7f0c0114;
  public static final int subject_93_question45 = 0x7f0c0115;
  public static final int subject_93_question46 = 0x7f0c0116;
  public static final int subject_93_question47 = 0x7f0c0117;
  public static final int subject_93_question48 = 0x7f0c0118;
  public static final int subject_93_question49 = 0x7f0c0119;
  public static final int subject_93_question5 = 0x7f0c011a;
  public static final int subject_93_question50 = 0x7f0c011b;
  public static final int subject_93_question51 = 0x7f0c011c;
  public static final int subject_93_question52 = 0x7f0c011d;
  public static final int subject_93_question53 = 0x7f0c011e;
  public static final int subject_93_question54 = 0x7f0c011f;
  public static final int subject_93_question55 = 0x7f0c0120;
  public static final int subject_93_question56 = 0x7f0c0121;
  public static final int subject_93_question57 = 0x7f0c0122;
  public static final int subject_93_question58 = 0x7f0c0123;
  public static final int subject_93_question59 = 0x7f0c0124;
  public static final int subject_93_question6 = 0x7f0c0125;
  public static final int subject_93_question60 = 0x7f0c0126;
  public static final int subject_93_question61 = 0x7f0c0127;
  public static final int subject_93_question62 = 0x7f0c0128;
  public static final int subject_93_question63 = 0x7f0c0129;
  public static final int subject_93_question64 = 0x7f0c012a;
  public static final int subject_93_question65 = 0x7f0c012b;
  public static final int subject_93_question66 = 0x7f0c012c;
  public static final int subject_93_question67 = 0x7f0c012d;
  public static final int subject_93_question68 = 0x7f0c012e;
  public static final int subject_93_question69 = 0x7f0c012f;
  public static final int subject_93_question7 = 0x7f0c0130;
  public static final int subject_93_question70 = 0x7f0c0131;
  public static final int subject_93_question71 = 0x7f0c0132;
  public static final int subject_93_question72 = 0x7f0c0133;
  public static final int subject_93_question73 = 0x7f0c0134;
  public static final int subject_93_question74 = 0x7f0c0135;
  public static final int subject_93_question75 = 0x7f0c0136;
  public static final int subject_93_question76 = 0x7f0c0137;
  public static final int subject_93_question77 = 0x7f0c0138;
  public static final int subject_93_question78 = 0x7f0c0139;
  public static final int subject_93_question79 = 0x7f0c013a;
  public static final int subject_93_question8 = 0x7f0c013b;
  public static final int subject_93_question80 = 0x7f0c013c;
  public static final int subject_93_question81 = 0x7f0c013d;
  public static final int subject_93_question82 = 0x7f0c013e;
  public static final int subject_93_question83 = 0x7f0c013f;
  public static final int subject_93_question84 = 0x7f0c0140;
  public static final int subject_93_question85 = 0x7f0c0141;
  public static final int subject_93_question86 = 0x7f0c0142;
  public static final int subject_93_question87 = 0x7f0c0143;
  public static final int subject_93_question88 = 0x7f0c0144;
  public static final int subject_93_question89 = 0x7f0c0145;
  public static final int subject_93_question9 = 0x7f0c0146;
  public static final int subject_93_question90 = 0x7f0c0147;
  public static final int subject_93_question91 = 0x7f0c0148;
  public static final int subject_93_question92 = 0x7f0c0149;
  public static final int subject_93_question93 = 0x7f0c014a;
  /**
   * The result field follows every question because "result" sorts after "question". It holds
   * 0x014b, one past question93's 0x014a.
   */
  public static final int subject_93_result = 0x7f0c014b;
  public static final int sxyc_diandeng = 0x7f0c014c;
  public static final int sxyc_group_titile = 0x7f0c014d;
  public static final int sxyc_shengxiao = 0x7f0c014e;
  public static final int tiangan = 0x7f0c014f;
  public static final int toutai = 0x7f0c0150;
  /**
   * Each of the five result topics has a plain array and an _r array with adjacent ids; for
   * example, friend is 0x0153 and friend_r is 0x0154. The suffix alone decides which one a
   * reference gets, so a swap between them compiles without error but reads the other array.
   */
  public static final int triangle_card_mean = 0x7f0c0151;
  public static final int triangle_card_name = 0x7f0c0152;
  public static final int triangle_card_result_friend = 0x7f0c0153;
  public static final int triangle_card_result_friend_r = 0x7f0c0154;
  public static final int triangle_card_result_health = 0x7f0c0155;
  public static final int triangle_card_result_health_r = 0x7f0c0156;
  public static final int triangle_card_result_love = 0x7f0c0157;
  public static final int triangle_card_result_love_r = 0x7f0c0158;
  public static final int triangle_card_result_study = 0x7f0c0159;
  public static final int triangle_card_result_study_r = 0x7f0c015a;
  public static final int triangle_card_result_work = 0x7f0c015b;
  public static final int triangle_card_result_work_r = 0x7f0c015c;
  public static final int triangle_card_wei = 0x7f0c015d;
  public static final int triangle_divine_sort = 0x7f0c015e;
  public static final int triangle_embattle_subject = 0x7f0c015f;
  public static final int wwsg_fuzhou = 0x7f0c0160;
  public static final int wwsq_subject_item = 0x7f0c0161;
  /**
   * These twelve fields take ids 0x0162 to 0x016d in alphabetical order of the suffix. That order
   * is unrelated to any sequence the arrays may describe, so map indices to fields explicitly.
   */
  public static final int xingzuo_baiyang = 0x7f0c0162;
  public static final int xingzuo_chunv = 0x7f0c0163;
  public static final int xingzuo_jingniu = 0x7f0c0164;
  public static final int xingzuo_juxie = 0x7f0c0165;
  public static final int xingzuo_mojie = 0x7f0c0166;
  public static final int xingzuo_sheshuo = 0x7f0c0167;
  public static final int xingzuo_shizi = 0x7f0c0168;
  public static final int xingzuo_shuangyu = 0x7f0c0169;
  public static final int xingzuo_shuanzi = 0x7f0c016a;
  public static final int xingzuo_shuipin = 0x7f0c016b;
  public static final int xingzuo_tianping = 0x7f0c016c;
  public static final int xingzuo_tianxie = 0x7f0c016d;
  public static final int yueheling = 0x7f0c016e;
  public static final int zeiwei_yindao = 0x7f0c016f;
  public static final int zeri_chaxun_zhouqi = 0x7f0c0170;
  public static final int zeri_weekday = 0x7f0c0171;
  public static final int zeri_yi_ji_table = 0x7f0c0172;
  public static final int zeri_yiji_analysis = 0x7f0c0173;
  public static final int zeri_yiji_list = 0x7f0c0174;
  /**
   * The ziwei_ fields form the largest block: 69 ids from 0x0175 to 0x01b9. Several names inside
   * it differ only slightly, so the exact field name decides which array is loaded.
   */
  public static final int ziwei_other_star_names = 0x7f0c0175;
  public static final int ziwei_pay_content_caiyun = 0x7f0c0176;
  public static final int ziwei_pay_content_dashi = 0x7f0c0177;
  public static final int ziwei_pay_content_hunyin = 0x7f0c0178;
  public static final int ziwei_pay_content_jiankang = 0x7f0c0179;
  public static final int ziwei_pay_content_shiyue = 0x7f0c017a;
  /**
   * Here the name uses the singular "tip_", while the four fields after it use "tips_". Because
   * '_' (0x5F) sorts below 's' (0x73), this field takes 0x017b, ahead of ziwei_pay_tips_caiyun at
   * 0x017c. A reference built by pattern from the other four names would not match this field.
   */
  public static final int ziwei_pay_tip_dashi = 0x7f0c017b;
  public static final int ziwei_pay_tips_caiyun = 0x7f0c017c;
  public static final int ziwei_pay_tips_hunyin = 0x7f0c017d;
  public static final int ziwei_pay_tips_jiankang = 0x7f0c017e;
  public static final int ziwei_pay_tips_shiyue = 0x7f0c017f;
  public static final int ziwei_plug_base_detail = 0x7f0c0180;
  public static final int ziwei_plug_boshi_shier_id = 0x7f0c0181;
  public static final int ziwei_plug_dashi_jianyi = 0x7f0c0182;
  public static final int ziwei_plug_daxian_gongname = 0x7f0c0183;
  public static final int ziwei_plug_daxianmingpan = 0x7f0c0184;
  public static final int ziwei_plug_fugui_detail = 0x7f0c0185;
  public static final int ziwei_plug_fuxing_detail = 0x7f0c0186;
  public static final int ziwei_plug_ganxi_zhuyao_id = 0x7f0c0187;
  public static final int ziwei_plug_geju = 0x7f0c0188;
  public static final int ziwei_plug_liu_nian_xiang_pi = 0x7f0c0189;
  public static final int ziwei_plug_liunian_gongname = 0x7f0c018a;
  public static final int ziwei_plug_liunian_suiqian_id = 0x7f0c018b;
  public static final int ziwei_plug_liunianmingpan = 0x7f0c018c;
  public static final int ziwei_plug_liuri_gongname = 0x7f0c018d;
  public static final int ziwei_plug_liurimingpan = 0x7f0c018e;
  public static final int ziwei_plug_liuyue_detail_title = 0x7f0c018f;
  /**
   * ziwei_plug_liuyue_gong_name (0x0190) and ziwei_plug_liuyue_gongname (0x0191) differ only by
   * one underscore but name two distinct arrays. The same holds for ziwei_plug_xiantian_gong_name
   * beside the other _gongname fields, so copy the exact identifier when referring to any of them.
   */
  public static final int ziwei_plug_liuyue_gong_name = 0x7f0c0190;
  public static final int ziwei_plug_liuyue_gongname = 0x7f0c0191;
  public static final int ziwei_plug_liuyue_main_star = 0x7f0c0192;
  public static final int ziwei_plug_liuyuemingpan = 0x7f0c0193;
  public static final int ziwei_plug_mingpan_menu = 0x7f0c0194;
  public static final int ziwei_plug_mingpan_menu_analysis = 0x7f0c0195;
  public static final int ziwei_plug_mingpan_menu_analysis_shuimo = 0x7f0c0196;
  public static final int ziwei_plug_mingpan_menu_fragment_tab = 0x7f0c0197;
  public static final int ziwei_plug_mingpan_menu_gong_position = 0x7f0c0198;
  public static final int ziwei_plug_mingpan_pos = 0x7f0c0199;
  public static final int ziwei_plug_mingpan_tips = 0x7f0c019a;
  public static final int ziwei_plug_pay_item_title = 0x7f0c019b;
  public static final int ziwei_plug_pinjian_detail = 0x7f0c019c;
  public static final int ziwei_plug_result_title = 0x7f0c019d;
  public static final int ziwei_plug_rixi_zhuyao_id = 0x7f0c019e;
  public static final int ziwei_plug_shier_changsheng_id = 0x7f0c019f;
  public static final int ziwei_plug_shixi_zhuyao_id = 0x7f0c01a0;
  public static final int ziwei_plug_sihua_id = 0x7f0c01a1;
  public static final int ziwei_plug_taisui_shalu_id = 0x7f0c01a2;
  public static final int ziwei_plug_tianfu_zhuyao_id = 0x7f0c01a3;
  public static final int ziwei_plug_wangdu = 0x7f0c01a4;
  public static final int ziwei_plug_week2 = 0x7f0c01a5;
  public static final int ziwei_plug_wuxing = 0x7f0c01a6;
  public static final int ziwei_plug_xiantian_gong_name = 0x7f0c01a7;
  public static final int ziwei_plug_xingxiang = 0x7f0c01a8;
  public static final int ziwei_plug_xuetang_child_base = 0x7f0c01a9;
  public static final int ziwei_plug_xuetang_child_fugui = 0x7f0c01aa;
  public static final int ziwei_plug_xuetang_child_fuxing = 0x7f0c01ab;
  public static final int ziwei_plug_xuetang_child_pinjian = 0x7f0c01ac;
  public static final int ziwei_plug_xuetang_child_yixing = 0x7f0c01ad;
  public static final int ziwei_plug_xuetang_child_zhuxing = 0x7f0c01ae;
  public static final int ziwei_plug_xuetang_group_title = 0x7f0c01af;
  public static final int ziwei_plug_yinyang = 0x7f0c01b0;
  public static final int ziwei_plug_yixing_detail = 0x7f0c01b1;
  public static final int ziwei_plug_yuexi1_zhuyao_id = 0x7f0c01b2;
  public static final int ziwei_plug_yuexi2_zhuyao_id = 0x7f0c01b3;
  public static final int ziwei_plug_zhixi_zhuyao_id = 0x7f0c01b4;
  public static final int ziwei_plug_zhuxing_detail = 0x7f0c01b5;
  public static final int ziwei_plug_ziwei_zhuyao_id = 0x7f0c01b6;
  public static final int ziwei_push_words_part4 = 0x7f0c01b7;
  public static final int ziwei_sihua_type = 0x7f0c01b8;
  public static final int ziwei_yue_star_names = 0x7f0c01b9;
  /**
   * zyyc_titiles is last in sort order and holds 0x7f0c01ba, the top of the sorted run. The four
   * ids above it, 0x01bb to 0x01be, belong to fields declared earlier in the class.
   */
  public static final int zyyc_titiles = 0x7f0c01ba;
}

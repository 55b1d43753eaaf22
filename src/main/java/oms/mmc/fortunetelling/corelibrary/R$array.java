/*
 * Holds one public static final int constant per named array entry in a final holder class that
 * has no methods, state or behaviour of its own. Every value is distinct and falls in one
 * contiguous block, 2131492864 through 2131493310, with no gaps. Fields appear in case-sensitive
 * ASCII name order: uppercase-led names come before lowercase ones, and digits are compared as
 * text. Most values climb by one in that order, but four fields hold the block's highest numbers
 * out of sequence. Each field is a compile-time constant set by a literal, so Java copies its
 * value into every class that reads it, and such a class keeps an old number until it is
 * recompiled.
 */
package oms.mmc.fortunetelling.corelibrary;

/**
 * Because the class is final it cannot be subclassed. It declares no constructor, so Java gives it
 * an implicit public no-argument one, but an instance would carry no data because every member is
 * static.
 */
public final class R$array
{
  /**
   * This is the lowest value in the block. Each later field in the sorted run adds one, so
   * LingJi_xingzuo, two places down, is 2131492864 + 2 = 2131492866. The LingJi_ names come before
   * the Lingji_ names because uppercase J (code 74) sorts ahead of lowercase j (code 106).
   */
  public static final int LingJi_plugin_category = 2131492864;
  public static final int LingJi_uploadFile_array = 2131492865;
  public static final int LingJi_xingzuo = 2131492866;
  public static final int LingJi_yunshi_jiugong = 2131492867;
  public static final int LingJi_yunshi_mascot = 2131492868;
  public static final int LingJi_yunshi_pingyu = 2131492869;
  /**
   * These names start with the same letters as the group above but use a lowercase j, which is why
   * they come after it. Java is case-sensitive, so a LingJi_ name and a Lingji_ name are separate
   * identifiers even where they read alike.
   */
  public static final int Lingji_constellation = 2131492870;
  public static final int Lingji_constellation_notime = 2131492871;
  public static final int Lingji_expostulation = 2131492872;
  public static final int Lingji_horoscope_tabs = 2131492873;
  public static final int Lingji_week = 2131492874;
  /**
   * This name starts with an uppercase letter, so it sorts ahead of every lowercase-led name. The
   * first of those, alc_yiji_group_names, takes the next value, 2131492876.
   */
  public static final int Prize_Fu_String = 2131492875;
  public static final int alc_yiji_group_names = 2131492876;
  public static final int alc_yiji_ji_items = 2131492877;
  /**
   * This is the first of four fields whose values lie above zyyc_titiles (2131493306), the last
   * entry of the sorted run. This one holds 2131493307, yet its neighbours alc_yiji_ji_items and
   * almanac_fanwei are consecutive with each other at 2131492877 and 2131492878. Never derive an
   * ID from a field's place in the list or from the field beside it.
   */
  public static final int almanac_caitu_ids = 2131493307;
  public static final int almanac_fanwei = 2131492878;
  public static final int almanac_fanwei_analysis = 2131492879;
  public static final int almanac_jianchu_analysis = 2131492880;
  /**
   * Each _key field here is followed straight away by its _value partner, one number higher:
   * 2131492881 and then 2131492882. The taishen and xiongshen_yiji key/value pairs below have the
   * same adjacency. Nothing in this class links the members of a pair apart from their names and
   * this order.
   */
  public static final int almanac_jishen_yichu_key = 2131492881;
  public static final int almanac_jishen_yichu_value = 2131492882;
  public static final int almanac_month_en = 2131492883;
  public static final int almanac_taishen_key = 2131492884;
  public static final int almanac_taishen_value = 2131492885;
  /**
   * A shorter name sorts before a longer one that begins with it, so almanac_week comes before
   * almanac_week_cn and almanac_week_en. Their values are 2131492886, 2131492887 and 2131492888.
   */
  public static final int almanac_week = 2131492886;
  public static final int almanac_week_cn = 2131492887;
  public static final int almanac_week_en = 2131492888;
  public static final int almanac_xingxiu_analysis = 2131492889;
  public static final int almanac_xiongshen_yiji_key = 2131492890;
  public static final int almanac_xiongshen_yiji_value = 2131492891;
  public static final int almanac_yi_ji_table = 2131492892;
  public static final int almanac_yiji_analysis = 2131492893;
  public static final int almanac_yiji_analysis2 = 2131492894;
  public static final int almanac_yiji_list = 2131492895;
  public static final int almanac_yiji_list2 = 2131492896;
  public static final int almanac_zhirixingshen = 2131492897;
  public static final int almanac_zhirixingshen_analysis = 2131492898;
  public static final int baike = 2131492899;
  public static final int baike_title = 2131492900;
  public static final int bazi_yuanyuan_content = 2131492901;
  public static final int bazi_yuanyuan_title = 2131492902;
  public static final int com_velviria_online_recover_status_str = 2131492903;
  public static final int dashis = 2131492904;
  public static final int dream_keyword_data = 2131492905;
  public static final int dream_type_resolution_zhougong_jiemeng = 2131492906;
  public static final int dream_type_zhougong_jiemeng = 2131492907;
  /**
   * The six names with the singular eightcharacter_ prefix come before every eightcharacters_ name
   * because the underscore (code 95) sorts below s (code 115). That is why
   * eightcharacters_bazi_wuxing_mu sits far from the other bazi_wuxing_ fields, at 2131492922.
   */
  public static final int eightcharacter_bazi_wuxing_huo = 2131492908;
  public static final int eightcharacter_bazi_wuxing_jing = 2131492909;
  public static final int eightcharacter_bazi_wuxing_shui = 2131492910;
  public static final int eightcharacter_bazi_wuxing_tu = 2131492911;
  public static final int eightcharacter_bazi_xuetang_book_introductions = 2131492912;
  public static final int eightcharacter_bazi_xuetang_books = 2131492913;
  /**
   * Digits sort before letters, so the names with a numeric segment after eightcharacters_ open
   * the plural group. The run continues by one per field from 2131492914.
   */
  public static final int eightcharacters_2015_yuncheng_liunian_title = 2131492914;
  public static final int eightcharacters_2015_yuncheng_liuyue_title = 2131492915;
  public static final int eightcharacters_2015yunshi_title = 2131492916;
  public static final int eightcharacters_2016_yuncheng_liunian_title = 2131492917;
  public static final int eightcharacters_2016_yuncheng_liuyue_title = 2131492918;
  public static final int eightcharacters_2016yunshi_title = 2131492919;
  public static final int eightcharacters_bazi_introductions = 2131492920;
  public static final int eightcharacters_bazi_wangxiangxiuqiusi_wuxing = 2131492921;
  public static final int eightcharacters_bazi_wuxing_mu = 2131492922;
  public static final int eightcharacters_bazixuetang_title = 2131492923;
  public static final int eightcharacters_bzmy_title = 2131492924;
  public static final int eightcharacters_cyfx_title = 2131492925;
  public static final int eightcharacters_day_hour = 2131492926;
  public static final int eightcharacters_day_minute = 2131492927;
  public static final int eightcharacters_day_of_week = 2131492928;
  public static final int eightcharacters_dishis = 2131492929;
  public static final int eightcharacters_drawer_title = 2131492930;
  public static final int eightcharacters_hljjy_title = 2131492931;
  public static final int eightcharacters_month_title = 2131492932;
  public static final int eightcharacters_pay_item_title_bazipaipan = 2131492933;
  public static final int eightcharacters_pingji_array = 2131492934;
  public static final int eightcharacters_taohua_fenlei = 2131492935;
  public static final int eightcharacters_taohua_leixiang = 2131492936;
  public static final int eightcharacters_xgtz_title = 2131492937;
  public static final int eightcharacters_year_title = 2131492938;
  /**
   * This is the second out-of-sequence field, at 2131493308. The fields on either side of it,
   * eightcharacters_year_title (2131492938) and eightcharacters_yuncheng_liunian_title
   * (2131492939), are consecutive with each other.
   */
  public static final int eightcharacters_year_yunshi_title = 2131493308;
  public static final int eightcharacters_yuncheng_liunian_title = 2131492939;
  public static final int fb_gongxiao = 2131492940;
  /**
   * Numeric suffixes are compared as text, so fb_message_10 and fb_message_11 fall between
   * fb_message_1 and fb_message_2. The values follow that order: _0 is 2131492941, _1 is
   * 2131492942, _10 is 2131492943, _11 is 2131492944 and _2 is 2131492945. As a result,
   * fb_message_N cannot be found by adding N to the first value.
   */
  public static final int fb_message_0 = 2131492941;
  public static final int fb_message_1 = 2131492942;
  public static final int fb_message_10 = 2131492943;
  public static final int fb_message_11 = 2131492944;
  public static final int fb_message_2 = 2131492945;
  public static final int fb_message_3 = 2131492946;
  public static final int fb_message_4 = 2131492947;
  public static final int fb_message_5 = 2131492948;
  public static final int fb_message_6 = 2131492949;
  public static final int fb_message_7 = 2131492950;
  public static final int fb_message_8 = 2131492951;
  public static final int fb_message_9 = 2131492952;
  public static final int fb_name = 2131492953;
  /**
   * Nine pairs follow, each a _names field and its _names_local partner one number higher.
   * fy_dade_lingfu_types sits between the taohuayinyuan and wenchangguanyun pairs, at 2131492970,
   * only because of name order.
   */
  public static final int fy_dade_lingfu_anjiazhenzhai_names = 2131492954;
  public static final int fy_dade_lingfu_anjiazhenzhai_names_local = 2131492955;
  public static final int fy_dade_lingfu_bihuozhensha_names = 2131492956;
  public static final int fy_dade_lingfu_bihuozhensha_names_local = 2131492957;
  public static final int fy_dade_lingfu_hushen_names = 2131492958;
  public static final int fy_dade_lingfu_hushen_names_local = 2131492959;
  public static final int fy_dade_lingfu_jinqiancaiyun_names = 2131492960;
  public static final int fy_dade_lingfu_jinqiancaiyun_names_local = 2131492961;
  public static final int fy_dade_lingfu_pinganhushen_names = 2131492962;
  public static final int fy_dade_lingfu_pinganhushen_names_local = 2131492963;
  public static final int fy_dade_lingfu_songzitianding_names = 2131492964;
  public static final int fy_dade_lingfu_songzitianding_names_local = 2131492965;
  public static final int fy_dade_lingfu_taisui_names = 2131492966;
  public static final int fy_dade_lingfu_taisui_names_local = 2131492967;
  public static final int fy_dade_lingfu_taohuayinyuan_names = 2131492968;
  public static final int fy_dade_lingfu_taohuayinyuan_names_local = 2131492969;
  public static final int fy_dade_lingfu_types = 2131492970;
  public static final int fy_dade_lingfu_wenchangguanyun_names = 2131492971;
  public static final int fy_dade_lingfu_wenchangguanyun_names_local = 2131492972;
  /**
   * The same nine segments appear again here as desc_items and gongxiao pairs, with desc_items
   * first because d sorts before g. For the same reason, fy_lingfu_data_items (2131492977) lands
   * between the bihuozhensha and hushen pairs.
   */
  public static final int fy_lingfu_anjiazhenzhai_desc_items = 2131492973;
  public static final int fy_lingfu_anjiazhenzhai_gongxiao = 2131492974;
  public static final int fy_lingfu_bihuozhensha_desc_items = 2131492975;
  public static final int fy_lingfu_bihuozhensha_gongxiao = 2131492976;
  public static final int fy_lingfu_data_items = 2131492977;
  public static final int fy_lingfu_hushen_desc_items = 2131492978;
  public static final int fy_lingfu_hushen_gongxiao = 2131492979;
  public static final int fy_lingfu_jinqiancaiyun_desc_items = 2131492980;
  public static final int fy_lingfu_jinqiancaiyun_gongxiao = 2131492981;
  public static final int fy_lingfu_pinganhushen_desc_items = 2131492982;
  public static final int fy_lingfu_pinganhushen_gongxiao = 2131492983;
  public static final int fy_lingfu_songzitianding_desc_items = 2131492984;
  public static final int fy_lingfu_songzitianding_gongxiao = 2131492985;
  public static final int fy_lingfu_taisui_desc_items = 2131492986;
  public static final int fy_lingfu_taisui_gongxiao = 2131492987;
  public static final int fy_lingfu_taohuayinyuan_desc_items = 2131492988;
  public static final int fy_lingfu_taohuayinyuan_gongxiao = 2131492989;
  public static final int fy_lingfu_wenchangguanyun_desc_items = 2131492990;
  public static final int fy_lingfu_wenchangguanyun_gongxiao = 2131492991;
  public static final int fy_push_daojiao = 2131492992;
  public static final int hdxlq_index = 2131492993;
  public static final int jiaju = 2131492994;
  public static final int jibai_selectPhotoType_array = 2131492995;
  /**
   * These lowercase lingji_ fields form a different set of names from the LingJi_ and Lingji_
   * fields at the top of the class. They sort between jibai_selectPhotoType_array and
   * lingqian_china_number and run from 2131492996 to 2131493011.
   */
  public static final int lingji_bangdan_title = 2131492996;
  public static final int lingji_huodong_notify = 2131492997;
  public static final int lingji_main_title = 2131492998;
  public static final int lingji_main_title_newyear = 2131492999;
  public static final int lingji_main_title_yiqiwen = 2131493000;
  public static final int lingji_prize_title = 2131493001;
  public static final int lingji_score_task_score = 2131493002;
  public static final int lingji_score_task_time = 2131493003;
  public static final int lingji_score_task_title = 2131493004;
  public static final int lingji_score_title = 2131493005;
  public static final int lingji_special_date_content = 2131493006;
  public static final int lingji_userorder_title = 2131493007;
  public static final int lingji_vip_bazi_title = 2131493008;
  public static final int lingji_vip_ziwei_title = 2131493009;
  public static final int lingji_yaoqian_name = 2131493010;
  public static final int lingji_yuncheng_title = 2131493011;
  public static final int lingqian_china_number = 2131493012;
  public static final int lingqian_china_wei = 2131493013;
  public static final int mark = 2131493014;
  public static final int minggong = 2131493015;
  /**
   * This is the third out-of-sequence field, at 2131493309. minggong before it is 2131493015 and
   * month after it is 2131493016, so those two stay adjacent in number.
   */
  public static final int mingli_mall_type = 2131493309;
  public static final int month = 2131493016;
  public static final int name_pair_content = 2131493017;
  public static final int name_pair_title = 2131493018;
  public static final int nayin = 2131493019;
  public static final int nayin_wuxing = 2131493020;
  /**
   * The _days and _prices fields of this pair take adjacent values, and the qingdeng_buy_ pair
   * further down follows the same pattern. Their link rests only on their names and order.
   */
  public static final int newyear_gift_buy_days = 2131493021;
  public static final int newyear_gift_buy_prices = 2131493022;
  /**
   * The oms_mmc_ series runs from 2131493023 to 2131493044, twenty-two fields in all.
   * oms_mmc_time, oms_mmc_time2 and oms_mmc_time3 follow one another because the bare name sorts
   * before its forms with a digit suffix.
   */
  public static final int oms_mmc_animals = 2131493023;
  public static final int oms_mmc_bazi_kongwang = 2131493024;
  public static final int oms_mmc_calendar_month = 2131493025;
  public static final int oms_mmc_date_type = 2131493026;
  public static final int oms_mmc_di_zhi = 2131493027;
  public static final int oms_mmc_jieqi = 2131493028;
  public static final int oms_mmc_leap_month = 2131493029;
  public static final int oms_mmc_lunar_day = 2131493030;
  public static final int oms_mmc_lunar_month = 2131493031;
  public static final int oms_mmc_nannu = 2131493032;
  public static final int oms_mmc_nayin_wuxing = 2131493033;
  public static final int oms_mmc_rigan_wuxing = 2131493034;
  public static final int oms_mmc_rizhi_wuxing = 2131493035;
  public static final int oms_mmc_shishen = 2131493036;
  public static final int oms_mmc_tian_gan = 2131493037;
  public static final int oms_mmc_time = 2131493038;
  public static final int oms_mmc_time2 = 2131493039;
  public static final int oms_mmc_time3 = 2131493040;
  public static final int oms_mmc_wuxing = 2131493041;
  public static final int oms_mmc_yinyang = 2131493042;
  public static final int oms_mmc_zanggan = 2131493043;
  public static final int oms_mmc_zhishen = 2131493044;
  public static final int person_time = 2131493045;
  public static final int phone_result = 2131493046;
  /**
   * This is the fourth out-of-sequence field and holds 2131493310, the highest value in the class.
   * phone_result just before it is 2131493046, and qifu_god_category just after it is 2131493047.
   */
  public static final int qifu_biggift_market_url = 2131493310;
  public static final int qifu_god_category = 2131493047;
  public static final int qifu_gongping_type = 2131493048;
  public static final int qifu_hearts_titile = 2131493049;
  public static final int qifu_lamp_name = 2131493050;
  public static final int qifu_wish_titile = 2131493051;
  public static final int qingdeng_buy_days = 2131493052;
  public static final int qingdeng_buy_prices = 2131493053;
  /**
   * Sixteen result_meti_ fields run from 2131493054 to 2131493069, ordered alphabetically by their
   * four-letter suffix. result_meti_enfj is first and result_meti_istp is last.
   */
  public static final int result_meti_enfj = 2131493054;
  public static final int result_meti_enfp = 2131493055;
  public static final int result_meti_entj = 2131493056;
  public static final int result_meti_entp = 2131493057;
  public static final int result_meti_esfj = 2131493058;
  public static final int result_meti_esfp = 2131493059;
  public static final int result_meti_estj = 2131493060;
  public static final int result_meti_estp = 2131493061;
  public static final int result_meti_infj = 2131493062;
  public static final int result_meti_infp = 2131493063;
  public static final int result_meti_intj = 2131493064;
  public static final int result_meti_intp = 2131493065;
  public static final int result_meti_isfj = 2131493066;
  public static final int result_meti_isfp = 2131493067;
  public static final int result_meti_istj = 2131493068;
  public static final int result_meti_istp = 2131493069;
  /**
   * ri_gan_zhi comes before rigan because the underscore (95) sorts below g (103). These two names
   * are separate fields with the values 2131493070 and 2131493071.
   */
  public static final int ri_gan_zhi = 2131493070;
  public static final int rigan = 2131493071;
  public static final int shengxiao = 2131493072;
  /**
   * The 28 subject_28_ question fields are sorted as text, like fb_message_. question1 is
   * 2131493073, question10 is 2131493074 and question2 is only 2131493084. question9 ends the run
   * at 2131493100, and subject_28_result follows at 2131493101.
   */
  public static final int subject_28_question1 = 2131493073;
  public static final int subject_28_question10 = 2131493074;
  public static final int subject_28_question11 = 2131493075;
  public static final int subject_28_question12 = 2131493076;
  public static final int subject_28_question13 = 2131493077;
  public static final int subject_28_question14 = 2131493078;
  public static final int subject_28_question15 = 2131493079;
  public static final int subject_28_question16 = 2131493080;
  public static final int subject_28_question17 = 2131493081;
  public static final int subject_28_question18 = 2131493082;
  public static final int subject_28_question19 = 2131493083;
  public static final int subject_28_question2 = 2131493084;
  public static final int subject_28_question20 = 2131493085;
  public static final int subject_28_question21 = 2131493086;
  public static final int subject_28_question22 = 2131493087;
  public static final int subject_28_question23 = 2131493088;
  public static final int subject_28_question24 = 2131493089;
  public static final int subject_28_question25 = 2131493090;
  public static final int subject_28_question26 = 2131493091;
  public static final int subject_28_question27 = 2131493092;
  public static final int subject_28_question28 = 2131493093;
  public static final int subject_28_question3 = 2131493094;
  public static final int subject_28_question4 = 2131493095;
  public static final int subject_28_question5 = 2131493096;
  public static final int subject_28_question6 = 2131493097;
  public static final int subject_28_question7 = 2131493098;
  public static final int subject_28_question8 = 2131493099;
  public static final int subject_28_question9 = 2131493100;
  public static final int subject_28_result = 2131493101;
  /**
   * The 93 subject_93_ question fields cover 2131493102 to 2131493194, again in text order.
   * question1 + 1 gives question10 (2131493103), not question2 (2131493113). question9 and
   * question90 are neighbours at 2131493190 and 2131493191, and question93 is last before
   * subject_93_result at 2131493195.
   */
  public static final int subject_93_question1 = 2131493102;
  public static final int subject_93_question10 = 2131493103;
  public static final int subject_93_question11 = 2131493104;
  public static final int subject_93_question12 = 2131493105;
  public static final int subject_93_question13 = 2131493106;
  public static final int subject_93_question14 = 2131493107;
  public static final int subject_93_question15 = 2131493108;
  public static final int subject_93_question16 = 2131493109;
  public static final int subject_93_question17 = 2131493110;
  public static final int subject_93_question18 = 2131493111;
  public static final int subject_93_question19 = 2131493112;
  public static final int subject_93_question2 = 2131493113;
  public static final int subject_93_question20 = 2131493114;
  public static final int subject_93_question21 = 2131493115;
  public static final int subject_93_question22 = 2131493116;
  public static final int subject_93_question23 = 2131493117;
  public static final int subject_93_question24 = 2131493118;
  public static final int subject_93_question25 = 2131493119;
  public static final int subject_93_question26 = 2131493120;
  public static final int subject_93_question27 = 2131493121;
  public static final int subject_93_question28 = 2131493122;
  public static final int subject_93_question29 = 2131493123;
  public static final int subject_93_question3 = 2131493124;
  public static final int subject_93_question30 = 2131493125;
  public static final int subject_93_question31 = 2131493126;
  public static final int subject_93_question32 = 2131493127;
  public static final int subject_93_question33 = 2131493128;
  public static final int subject_93_question34 = 2131493129;
  public static final int subject_93_question35 = 2131493130;
  public static final int subject_93_question36 = 2131493131;
  public static final int subject_93_question37 = 2131493132;
  public static final int subject_93_question38 = 2131493133;
  public static final int subject_93_question39 = 2131493134;
  public static final int subject_93_question4 = 2131493135;
  public static final int subject_93_question40 = 2131493136;
  public static final int subject_93_question41 = 2131493137;
  public static final int subject_93_question42 = 2131493138;
  public static final int subject_93_question43 = 2131493139;
  public static final int subject_93_question44 = 2131493140;
  public static final int subject_93_question45 = 2131493141;
  public static final int subject_93_question46 = 2131493142;
  public static final int subject_93_question47 = 2131493143;
  public static final int subject_93_question48 = 2131493144;
  public static final int subject_93_question49 = 2131493145;
  public static final int subject_93_question5 = 2131493146;
  public static final int subject_93_question50 = 2131493147;
  public static final int subject_93_question51 = 2131493148;
  public static final int subject_93_question52 = 2131493149;
  public static final int subject_93_question53 = 2131493150;
  public static final int subject_93_question54 = 2131493151;
  public static final int subject_93_question55 = 2131493152;
  public static final int subject_93_question56 = 2131493153;
  public static final int subject_93_question57 = 2131493154;
  public static final int subject_93_question58 = 2131493155;
  public static final int subject_93_question59 = 2131493156;
  public static final int subject_93_question6 = 2131493157;
  public static final int subject_93_question60 = 2131493158;
  public static final int subject_93_question61 = 2131493159;
  public static final int subject_93_question62 = 2131493160;
  public static final int subject_93_question63 = 2131493161;
  public static final int subject_93_question64 = 2131493162;
  public static final int subject_93_question65 = 2131493163;
  public static final int subject_93_question66 = 2131493164;
  public static final int subject_93_question67 = 2131493165;
  public static final int subject_93_question68 = 2131493166;
  public static final int subject_93_question69 = 2131493167;
  public static final int subject_93_question7 = 2131493168;
  public static final int subject_93_question70 = 2131493169;
  public static final int subject_93_question71 = 2131493170;
  public static final int subject_93_question72 = 2131493171;
  public static final int subject_93_question73 = 2131493172;
  public static final int subject_93_question74 = 2131493173;
  public static final int subject_93_question75 = 2131493174;
  public static final int subject_93_question76 = 2131493175;
  public static final int subject_93_question77 = 2131493176;
  public static final int subject_93_question78 = 2131493177;
  public static final int subject_93_question79 = 2131493178;
  public static final int subject_93_question8 = 2131493179;
  public static final int subject_93_question80 = 2131493180;
  public static final int subject_93_question81 = 2131493181;
  public static final int subject_93_question82 = 2131493182;
  public static final int subject_93_question83 = 2131493183;
  public static final int subject_93_question84 = 2131493184;
  public static final int subject_93_question85 = 2131493185;
  public static final int subject_93_question86 = 2131493186;
  public static final int subject_93_question87 = 2131493187;
  public static final int subject_93_question88 = 2131493188;
  public static final int subject_93_question89 = 2131493189;
  public static final int subject_93_question9 = 2131493190;
  public static final int subject_93_question90 = 2131493191;
  public static final int subject_93_question91 = 2131493192;
  public static final int subject_93_question92 = 2131493193;
  public static final int subject_93_question93 = 2131493194;
  public static final int subject_93_result = 2131493195;
  /**
   * The sxyc_ fields, followed by tiangan and toutai, continue the run by one per field from
   * 2131493196. They sit between subject_93_result and the triangle_ group only because of name
   * order.
   */
  public static final int sxyc_diandeng = 2131493196;
  public static final int sxyc_group_titile = 2131493197;
  public static final int sxyc_shengxiao = 2131493198;
  public static final int tiangan = 2131493199;
  public static final int toutai = 2131493200;
  public static final int triangle_card_mean = 2131493201;
  public static final int triangle_card_name = 2131493202;
  /**
   * Five triangle_card_result_ topics follow, each as a plain field and then its _r variant one
   * number higher, for example 2131493203 and 2131493204. The topics are ordered by their middle
   * word, from friend to work.
   */
  public static final int triangle_card_result_friend = 2131493203;
  public static final int triangle_card_result_friend_r = 2131493204;
  public static final int triangle_card_result_health = 2131493205;
  public static final int triangle_card_result_health_r = 2131493206;
  public static final int triangle_card_result_love = 2131493207;
  public static final int triangle_card_result_love_r = 2131493208;
  public static final int triangle_card_result_study = 2131493209;
  public static final int triangle_card_result_study_r = 2131493210;
  public static final int triangle_card_result_work = 2131493211;
  public static final int triangle_card_result_work_r = 2131493212;
  public static final int triangle_card_wei = 2131493213;
  public static final int triangle_divine_sort = 2131493214;
  public static final int triangle_embattle_subject = 2131493215;
  /**
   * wwsg_fuzhou comes before wwsq_subject_item because g sorts before q at the fourth letter. The
   * two fields are otherwise unrelated in this class.
   */
  public static final int wwsg_fuzhou = 2131493216;
  public static final int wwsq_subject_item = 2131493217;
  /**
   * Twelve xingzuo_ fields run from 2131493218 to 2131493229, ordered by the text after the
   * prefix.
   */
  public static final int xingzuo_baiyang = 2131493218;
  public static final int xingzuo_chunv = 2131493219;
  public static final int xingzuo_jingniu = 2131493220;
  public static final int xingzuo_juxie = 2131493221;
  public static final int xingzuo_mojie = 2131493222;
  public static final int xingzuo_sheshuo = 2131493223;
  public static final int xingzuo_shizi = 2131493224;
  public static final int xingzuo_shuangyu = 2131493225;
  public static final int xingzuo_shuanzi = 2131493226;
  public static final int xingzuo_shuipin = 2131493227;
  public static final int xingzuo_tianping = 2131493228;
  public static final int xingzuo_tianxie = 2131493229;
  public static final int yueheling = 2131493230;
  public static final int zeiwei_yindao = 2131493231;
  public static final int zeri_chaxun_zhouqi = 2131493232;
  public static final int zeri_weekday = 2131493233;
  public static final int zeri_yi_ji_table = 2131493234;
  public static final int zeri_yiji_analysis = 2131493235;
  public static final int zeri_yiji_list = 2131493236;
  /**
   * The ziwei_ fields close the class. In the pay subgroup, ziwei_pay_tip_dashi (2131493243) comes
   * before the ziwei_pay_tips_ fields because the underscore after tip sorts below s.
   */
  public static final int ziwei_other_star_names = 2131493237;
  public static final int ziwei_pay_content_caiyun = 2131493238;
  public static final int ziwei_pay_content_dashi = 2131493239;
  public static final int ziwei_pay_content_hunyin = 2131493240;
  public static final int ziwei_pay_content_jiankang = 2131493241;
  public static final int ziwei_pay_content_shiyue = 2131493242;
  public static final int ziwei_pay_tip_dashi = 2131493243;
  public static final int ziwei_pay_tips_caiyun = 2131493244;
  public static final int ziwei_pay_tips_hunyin = 2131493245;
  public static final int ziwei_pay_tips_jiankang = 2131493246;
  public static final int ziwei_pay_tips_shiyue = 2131493247;
  /**
   * The ziwei_plug_ subgroup has 55 fields running consecutively from 2131493248 to 2131493302,
   * with no out-of-sequence values inside it.
   */
  public static final int ziwei_plug_base_detail = 2131493248;
  public static final int ziwei_plug_boshi_shier_id = 2131493249;
  public static final int ziwei_plug_dashi_jianyi = 2131493250;
  public static final int ziwei_plug_daxian_gongname = 2131493251;
  public static final int ziwei_plug_daxianmingpan = 2131493252;
  public static final int ziwei_plug_fugui_detail = 2131493253;
  public static final int ziwei_plug_fuxing_detail = 2131493254;
  public static final int ziwei_plug_ganxi_zhuyao_id = 2131493255;
  public static final int ziwei_plug_geju = 2131493256;
  public static final int ziwei_plug_liu_nian_xiang_pi = 2131493257;
  public static final int ziwei_plug_liunian_gongname = 2131493258;
  public static final int ziwei_plug_liunian_suiqian_id = 2131493259;
  public static final int ziwei_plug_liunianmingpan = 2131493260;
  public static final int ziwei_plug_liuri_gongname = 2131493261;
  public static final int ziwei_plug_liurimingpan = 2131493262;
  public static final int ziwei_plug_liuyue_detail_title = 2131493263;
  /**
   * ziwei_plug_liuyue_gong_name (2131493264) and ziwei_plug_liuyue_gongname (2131493265) differ
   * only by an underscore. They are distinct fields, not aliases, and using one in place of the
   * other selects a different value.
   */
  public static final int ziwei_plug_liuyue_gong_name = 2131493264;
  public static final int ziwei_plug_liuyue_gongname = 2131493265;
  public static final int ziwei_plug_liuyue_main_star = 2131493266;
  public static final int ziwei_plug_liuyuemingpan = 2131493267;
  public static final int ziwei_plug_mingpan_menu = 2131493268;
  public static final int ziwei_plug_mingpan_menu_analysis = 2131493269;
  public static final int ziwei_plug_mingpan_menu_analysis_shuimo = 2131493270;
  public static final int ziwei_plug_mingpan_menu_fragment_tab = 2131493271;
  public static final int ziwei_plug_mingpan_menu_gong_position = 2131493272;
  public static final int ziwei_plug_mingpan_pos = 2131493273;
  public static final int ziwei_plug_mingpan_tips = 2131493274;
  public static final int ziwei_plug_pay_item_title = 2131493275;
  public static final int ziwei_plug_pinjian_detail = 2131493276;
  public static final int ziwei_plug_result_title = 2131493277;
  public static final int ziwei_plug_rixi_zhuyao_id = 2131493278;
  public static final int ziwei_plug_shier_changsheng_id = 2131493279;
  public static final int ziwei_plug_shixi_zhuyao_id = 2131493280;
  public static final int ziwei_plug_sihua_id = 2131493281;
  public static final int ziwei_plug_taisui_shalu_id = 2131493282;
  public static final int ziwei_plug_tianfu_zhuyao_id = 2131493283;
  public static final int ziwei_plug_wangdu = 2131493284;
  public static final int ziwei_plug_week2 = 2131493285;
  public static final int ziwei_plug_wuxing = 2131493286;
  public static final int ziwei_plug_xiantian_gong_name = 2131493287;
  public static final int ziwei_plug_xingxiang = 2131493288;
  public static final int ziwei_plug_xuetang_child_base = 2131493289;
  public static final int ziwei_plug_xuetang_child_fugui = 2131493290;
  public static final int ziwei_plug_xuetang_child_fuxing = 2131493291;
  public static final int ziwei_plug_xuetang_child_pinjian = 2131493292;
  public static final int ziwei_plug_xuetang_child_yixing = 2131493293;
  public static final int ziwei_plug_xuetang_child_zhuxing = 2131493294;
  public static final int ziwei_plug_xuetang_group_title = 2131493295;
  public static final int ziwei_plug_yinyang = 2131493296;
  public static final int ziwei_plug_yixing_detail = 2131493297;
  /**
   * yuexi1 sorts before yuexi2, so their values are 2131493298 and 2131493299.
   * ziwei_plug_zhixi_zhuyao_id follows them at 2131493300.
   */
  public static final int ziwei_plug_yuexi1_zhuyao_id = 2131493298;
  public static final int ziwei_plug_yuexi2_zhuyao_id = 2131493299;
  public static final int ziwei_plug_zhixi_zhuyao_id = 2131493300;
  public static final int ziwei_plug_zhuxing_detail = 2131493301;
  public static final int ziwei_plug_ziwei_zhuyao_id = 2131493302;
  public static final int ziwei_push_words_part4 = 2131493303;
  public static final int ziwei_sihua_type = 2131493304;
  public static final int ziwei_yue_star_names = 2131493305;
  /**
   * This is the last field of the sorted run, with 2131493306, the highest value in that run. The
   * four higher values, 2131493307 to 2131493310, are held by the out-of-sequence fields spread
   * through the class, so the first number above the block that no field holds is 2131493311.
   */
  public static final int zyyc_titiles = 2131493306;
}

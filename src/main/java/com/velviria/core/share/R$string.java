/*
 * Maps names to fixed int identifiers, one public static final field per name, with no methods and
 * no instance state. Values fall into a few numeric runs, mostly in source order, with a handful
 * placed elsewhere. Only ssdk_share_to_more gets its value in a static initializer; every other
 * field holds a literal.
 */
package com.velviria.core.share;

/**
 * All members are static, so callers read fields through the class name. The values are distinct,
 * so each identifier maps back to exactly one name.
 */
public final class R$string
{
  /**
   * This run climbs by one from 2131165184 to 2131165191, then skips to 2131165194 on the
   * abc_search_hint line. Code that steps through these by adding offsets to the first value would
   * land on the two unlisted numbers.
   */
  public static final int abc_action_bar_home_description = 2131165184;
  public static final int abc_action_bar_home_description_format = 2131165185;
  public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
  public static final int abc_action_bar_up_description = 2131165187;
  public static final int abc_action_menu_overflow_description = 2131165188;
  public static final int abc_action_mode_done = 2131165189;
  public static final int abc_activity_chooser_view_see_all = 2131165190;
  public static final int abc_activitychooserview_choose_application = 2131165191;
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
   * Four consecutive values, 2131167519 through 2131167522, separate from the other runs.
   */
  public static final int oms_mmc_share_error = 2131167519;
  public static final int oms_mmc_share_nofound = 2131167520;
  public static final int oms_mmc_share_wait = 2131167521;
  public static final int oms_mmc_share_waiting = 2131167522;
  /**
   * Runs 2131168133 through 2131168137. The next group starts at 2131168139, so 2131168138 appears
   * nowhere in this class.
   */
  public static final int share_title = 2131168133;
  public static final int share_to_sina = 2131168134;
  public static final int share_to_sms = 2131168135;
  public static final int share_to_tencent = 2131168136;
  public static final int share_to_wechatmoment = 2131168137;
  public static final int ssdk_alipay = 2131168139;
  public static final int ssdk_alipay_client_inavailable = 2131168140;
  public static final int ssdk_baidutieba = 2131168141;
  public static final int ssdk_baidutieba_client_inavailable = 2131168142;
  public static final int ssdk_bluetooth = 2131168143;
  public static final int ssdk_douban = 2131168144;
  public static final int ssdk_dropbox = 2131168145;
  public static final int ssdk_email = 2131168146;
  public static final int ssdk_evernote = 2131168147;
  public static final int ssdk_facebook = 2131168148;
  public static final int ssdk_facebookmessenger = 2131168149;
  public static final int ssdk_facebookmessenger_client_inavailable = 2131168150;
  public static final int ssdk_flickr = 2131168151;
  public static final int ssdk_foursquare = 2131168152;
  public static final int ssdk_google_plus_client_inavailable = 2131168153;
  public static final int ssdk_googleplus = 2131168154;
  public static final int ssdk_instagram = 2131168155;
  public static final int ssdk_instagram_client_inavailable = 2131168156;
  public static final int ssdk_instapaper = 2131168158;
  public static final int ssdk_instapaper_email = 2131168159;
  /**
   * Holds 2131168157, one less than ssdk_instapaper two lines up. Source order and numeric order
   * disagree here, so anything that relies on declaration order for sorting will misplace this
   * entry.
   */
  public static final int ssdk_instapager_email_or_password_incorrect = 2131168157;
  public static final int ssdk_instapaper_login = 2131168160;
  public static final int ssdk_instapaper_logining = 2131168161;
  public static final int ssdk_instapaper_pwd = 2131168162;
  /**
   * Holds 2131168786, far above the surrounding values, which end at 2131168223. Range checks
   * built from the neighbouring entries would exclude it.
   */
  public static final int ssdk_instapager_login_html = 2131168786;
  public static final int ssdk_kaixin = 2131168163;
  public static final int ssdk_kakaostory = 2131168164;
  public static final int ssdk_kakaostory_client_inavailable = 2131168165;
  public static final int ssdk_kakaotalk = 2131168166;
  public static final int ssdk_kakaotalk_client_inavailable = 2131168167;
  public static final int ssdk_laiwang = 2131168168;
  public static final int ssdk_laiwang_client_inavailable = 2131168169;
  public static final int ssdk_laiwangmoments = 2131168170;
  public static final int ssdk_line = 2131168171;
  public static final int ssdk_line_client_inavailable = 2131168172;
  public static final int ssdk_linkedin = 2131168173;
  public static final int ssdk_mingdao = 2131168174;
  public static final int ssdk_mingdao_share_content = 2131168175;
  public static final int ssdk_neteasemicroblog = 2131168176;
  public static final int ssdk_oks_cancel = 2131168177;
  public static final int ssdk_oks_confirm = 2131168178;
  public static final int ssdk_oks_contacts = 2131168179;
  public static final int ssdk_oks_multi_share = 2131168180;
  public static final int ssdk_oks_pull_to_refresh = 2131168181;
  public static final int ssdk_oks_refreshing = 2131168182;
  public static final int ssdk_oks_release_to_refresh = 2131168183;
  public static final int ssdk_oks_share = 2131168184;
  public static final int ssdk_oks_share_canceled = 2131168185;
  public static final int ssdk_oks_share_completed = 2131168186;
  public static final int ssdk_oks_share_failed = 2131168187;
  public static final int ssdk_oks_sharing = 2131168188;
  public static final int ssdk_pinterest = 2131168189;
  public static final int ssdk_pinterest_client_inavailable = 2131168190;
  public static final int ssdk_pocket = 2131168191;
  public static final int ssdk_qq = 2131168192;
  public static final int ssdk_qq_client_inavailable = 2131168193;
  public static final int ssdk_qzone = 2131168194;
  public static final int ssdk_renren = 2131168195;
  public static final int ssdk_share_to_baidutieba = 2131168196;
  public static final int ssdk_share_to_mingdao = 2131168197;
  /**
   * A blank final with no initializer, so it is not a constant variable. Unlike the other fields,
   * javac cannot inline its value at call sites. Each read goes through the field, and the first
   * read triggers class initialization, which runs the static block below.
   */
  public static final int ssdk_share_to_more;
  public static final int ssdk_share_to_qq = 2131168199;
  public static final int ssdk_share_to_qzone = 2131168200;
  public static final int ssdk_share_to_qzone_default = 2131168201;
  public static final int ssdk_shortmessage = 2131168202;
  public static final int ssdk_sinaweibo = 2131168203;
  public static final int ssdk_sohumicroblog = 2131168204;
  public static final int ssdk_sohusuishenkan = 2131168205;
  public static final int ssdk_tencentweibo = 2131168206;
  public static final int ssdk_tumblr = 2131168207;
  public static final int ssdk_twitter = 2131168208;
  public static final int ssdk_use_login_button = 2131168209;
  public static final int ssdk_vkontakte = 2131168210;
  public static final int ssdk_website = 2131168211;
  public static final int ssdk_wechat = 2131168212;
  public static final int ssdk_wechat_client_inavailable = 2131168213;
  public static final int ssdk_wechatfavorite = 2131168214;
  public static final int ssdk_wechatmoments = 2131168215;
  public static final int ssdk_weibo_oauth_regiseter = 2131168216;
  public static final int ssdk_weibo_upload_content = 2131168217;
  public static final int ssdk_whatsapp = 2131168218;
  public static final int ssdk_whatsapp_client_inavailable = 2131168219;
  public static final int ssdk_yixin = 2131168220;
  public static final int ssdk_yixin_client_inavailable = 2131168221;
  public static final int ssdk_yixinmoments = 2131168222;
  public static final int ssdk_youdao = 2131168223;
  /**
   * Holds 2131165232, which belongs numerically to the low run that starts at 2131165184, yet it
   * is declared last. A search assuming ascending order would stop before reaching it.
   */
  public static final int status_bar_notification_info_overflow = 2131165232;

  /**
   * Runs once, when the class is initialized, and must assign ssdk_share_to_more exactly once.
   * Without the assignment the class does not compile, and a second assignment is likewise
   * rejected.
   */
  static
  {
    // Assigns 2131168198, which fills the single gap between ssdk_share_to_mingdao at 2131168197
    // and ssdk_share_to_qq at 2131168199. The ssdk_ values therefore form one unbroken run from
    // 2131168139 to 2131168223, with ssdk_instapager_login_html as the only ssdk_ field outside
    // that run.
    ssdk_share_to_more = 2131168198;
  }
}

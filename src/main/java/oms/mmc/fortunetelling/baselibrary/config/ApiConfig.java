/*
 * Holds the form content type, server endpoint addresses and a set of lookup key strings as public
 * static String fields, grouped by feature. Many addresses are built by joining a path onto
 * API_BASE_URL, LAMP_BASE_URL or SACRIFICE_BASE_URL when the class is initialized; others are
 * written out in full. The fields are not final, so any of them can be reassigned at runtime. A
 * derived address keeps the value its base had at initialization, so reassigning a base later does
 * not move the addresses already built from it. Several fields hold identical strings, each stored
 * in its own field.
 */
package oms.mmc.fortunetelling.baselibrary.config;

/**
 * Only static members are declared, so callers read values as ApiConfig.NAME without an instance,
 * and final blocks subclassing.
 */
public final class ApiConfig {
    /**
     * 请求数据编码(UTF-8)
     */
    public static String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";

    /**
     * Uses http rather than https. The same legacy host is also spelled out in full in
     * NEWS_CHANGE_PW_URL and PRAY_UPDATE_URL, so moving the host means editing those literals as
     * well.
     */
    public static String WAP_BASE_URL = "http://legacy.example/api/";
    /**
     * Ends with a slash, so the paths appended below need none of their own. Static fields
     * initialize in textual order, and a field may not name this one by simple name before its
     * declaration, so it must stay above every field that concatenates it or the class will not
     * compile.
     */
    public static String API_BASE_URL = "https://api.example/v2/";

    public static String ADVERT_BOX_LINK_URL = API_BASE_URL + "Adverister_boxLink";
    /**
     * Uses the Index_ path group. APP_CATEGORY_URL below uses the separate APPINDEX_ group, so the
     * two reach different endpoints despite their similar names.
     */
    public static String CATEGORY_URL = API_BASE_URL + "Index_getCategory";
    /** VIP 八字 reading (name, gender, date): {status, marriage, career, wealth, health}. */
    public static String VIP_BAZI_URL = API_BASE_URL + "Vip_getBaziReport";
    /** VIP 姓名 reading (name, gender, date): {status, marriage, career, wealth}. */
    public static String VIP_XINGMING_URL = API_BASE_URL + "Vip_getXingMingReport";
    /**
     * Like CATEGORY_URL, this and QUERY_MORE_URL on the next line use the Index_ group, joined
     * directly after the trailing slash of API_BASE_URL.
     */
    public static String TAG_URL = API_BASE_URL + "Index_getTag";
    public static String QUERY_MORE_URL = API_BASE_URL + "Index_queryMore";
    public static String APP_CATEGORY_URL = API_BASE_URL + "APPINDEX_getCategory";
    public static String APP_ANDROID_INDEX_LIST_URL = API_BASE_URL + "APPINDEX_getAndroidindexlist";
    public static String APP_ARTICLE_URL = API_BASE_URL + "APPINDEX_getArticle";
    /**
     * Unlike its Index_ and APPINDEX_ neighbours, this address belongs to the MemberLogin_ group,
     * which it shares with the login, join and SMS addresses further down.
     */
    public static String MAIL_CHECK_URL = API_BASE_URL + "MemberLogin_mailCheck";
    public static String APP_MEASURE_URL = API_BASE_URL + "APPINDEX_getMeasure";
    /**
     * Appends APPINDEX_getRecommend. That is a different endpoint from APPINDEX_RECOMMEND_URL,
     * which appends APPINDEX_recommend.
     */
    public static String APP_RECOMMEND_URL = API_BASE_URL + "APPINDEX_getRecommend";
    /**
     * 渠道key
     */
    public static String CHANNEL_KEY = "LINGJI_CHANNEL";
    /**
     * From CHANNEL_KEY down to ALIBAICHUAN_APP_KEY_NAME the values are key names, not addresses.
     * Each string is the exact name used for a lookup, so editing one means an entry stored or
     * declared under the old name is no longer found.
     */
    public static String CHANNEL_BBK_KEY = "LINGJI_CHANNEL_BBK";
    public static String CHANNEL_XIAOMI_KEY = "LINGJI_CHANNEL_XIAOMI";
    public static String CHANNEL_HUAWEI_KEY = "LINGJI_CHANNEL_HUAWEI";
    /**
     * Also a key name, but unlike the three keys above it does not share the LINGJI_CHANNEL
     * prefix.
     */
    public static String ALIBAICHUAN_APP_KEY_NAME = "ALIBAICHUAN_APPKEY";

    /**
     * 登录接口
     */
    public static String LOGIN_URL = API_BASE_URL + "MemberLogin_login";

    /**
     * 注册接口
     */
    public static String JOIN_URL = API_BASE_URL + "MemberLogin_join";

    /**
     * 发送短信接口
     */
    public static String SEND_SMS_URL = API_BASE_URL + "MemberLogin_sendSmS";

    /**
     * A separate endpoint from SEND_SMS_URL: MemberLogin_unBindSendSms rather than
     * MemberLogin_sendSmS.
     */
    public static String UNBIND_SEND_SMS_URL = API_BASE_URL + "MemberLogin_unBindSendSms";
    /**
     * 解绑手机
     */
    public static String UNBIND_TEL_URL = API_BASE_URL + "MemberInfo_unBindTel";

    /** 解绑邮箱 **/
    public static String UNBIND_EMAIL_URL = API_BASE_URL + "MemberInfo_unBindEmail";


    public static String REGISTER_SEND_SMS_URL = API_BASE_URL + "MemberLogin_registerSendSms";
    public static String REGISTER_SMS_CODE_URL = API_BASE_URL + "MemberLogin_registerSendSms";
    /**
     * Belongs to the same MemberLogin_ group as the registration SMS address but reaches a
     * different path, MemberLogin_pwBackSendSms.
     */
    public static String PW_BACK_SEND_SMS_URL = API_BASE_URL + "MemberLogin_pwBackSendSms";


    /**
     * 操作金币相关
     */
    public static String SCORE_HANDLE_URL = API_BASE_URL + "Score_handle";

    /**
     * 重置密码接口url
     */
    public static String BACK_PW_URL = API_BASE_URL + "MemberInfo_backPW";

    /**
     * 获取用户信息接口
     */
    public static String USER_INFO_URL = API_BASE_URL + "MemberInfo_getUserinfo";

    /**
     * 检测用户是否存在
     */
    public static String USER_NEW_URL = API_BASE_URL + "MemberInfo_userNew";


    /**
     * 微博登录
     */
    public static String WEIBO_LOGIN_URL = API_BASE_URL + "MemberLogin_weiboLogin";

    /**
     * QQ登录
     */
    public static String QQ_WEIBO_LOGIN_URL = API_BASE_URL + "MemberLogin_QQweiboLogin";

    /**
     * 微信登录
     */
    public static String WEBCHAT_LOGIN_URL = API_BASE_URL + "MemberLogin_webChatLogin";

    /**
     * qq绑定登录
     */
    public static String QQ_WEIBO_BIND_URL = API_BASE_URL + "MemberLogin_QQweiboBind";

    /**
     * 微博绑定
     */
    public static String WEIBO_BIND_URL = API_BASE_URL + "MemberLogin_weibobind";

    /**
     * 获取微信access_token
     */
    public static String WEIXIN_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";

    /**
     * 通过接口access_token获取微信用户信息
     */
    public static String WEIXIN_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    /**
     * 修改密码
     */
    public static String CHANGE_PW_URL = API_BASE_URL + "MemberInfo_changePW";


    /**
     * 订单列表
     */
    public static String ORDER_LIST_URL = API_BASE_URL + "Order_orderList";

    /**
     * 金币获取记录
     */
    public static String SCORE_LOG_LIST_URL = API_BASE_URL + "Score_logList";

    /**
     * 检查订单是否同步
     */
    public static String ORDER_CHECK_SYNC_URL = API_BASE_URL + "Order_checkIsSynch";

    /**
     * 同步订单
     */
    public static String ORDER_SYNC_URL = API_BASE_URL + "Order_synchOrder";

    /**
     * 价格列表
     */
    public static String PRICE_LIST_URL = API_BASE_URL + "Price_priceList";

    /**
     * 读取订单价格
     */
    public static String PRICE_URL = API_BASE_URL + "Price_getPrice";

    /**
     * 删除订单
     */
    public static String ORDER_DEL_URL = API_BASE_URL + "Order_delOrder";

    /**
     * 订单支付
     */
    public static String ORDER_PAY_URL = API_BASE_URL + "Order_orderPay";



    /**
     * 获取每日运势
     */
    public static String DAY_FORTUNE_URL = API_BASE_URL + "Xingzuo_dayfortune";

    /**
     * 金币获取记录
     */
    public static String SCORE_LOG_URL = API_BASE_URL + "Score_logList";

    /**
     * 活动跳转页
     */
    public static String ACTIVITY_LINK_URL = API_BASE_URL + "Activity_getActivityLink";


    /**
     * 活动列表
     */
    public static String ACTIVITY_LIST_URL = API_BASE_URL + "Activity_getActivityList";

    /**
     * Equal in value to SCORE_HANDLE_URL, since both end in Score_handle, but each is computed on
     * its own at class initialization. A change of endpoint has to be made in both fields.
     */
    public static String SCORE_HANDLE_ALT_URL = API_BASE_URL + "Score_handle";

    /**
     * ASO统计是否加成绩
     */
    public static String ASO_CHECK_ADD_URL = API_BASE_URL + "ASO_checkIsAdd";
    /**
     * 添加金币
     */
    public static String ASO_ADD_SCORE_URL = API_BASE_URL + "ASO_addScore";

    /**
     * 梦想奖品列表
     */
    public static String PRIZE_LIST_URL = API_BASE_URL + "Prize_prizeList";

    /**
     * 梦想修改状态
     */
    public static String PRIZE_EDIT_STATUS_URL = API_BASE_URL + "Prize_editStatus";

    /**
     * 梦想添加
     */
    public static String PRIZE_ADD_URL = API_BASE_URL + "Prize_addPrize";

    /**
     * 梦想获取
     */
    public static String PRIZE_GET_URL = API_BASE_URL + "Prize_getPrize";


    /**
     * 短信校验码
     */
    public static String SMS_CHECK_CODE_URL = API_BASE_URL + "Sms_checkCode";

    /**
     * 短信绑定手机
     */
    public static String SMS_BIND_MOBILE_URL = API_BASE_URL + "Sms_bindMoblic";


    /**
     * Written out in full rather than built from WAP_BASE_URL, and it uses https where
     * WAP_BASE_URL uses http. Reassigning WAP_BASE_URL therefore has no effect on this address.
     */
    public static String NEWS_CHANGE_PW_URL = "https://legacy.example/api/MemberInfo_newsChangePW";//补填密码

    /**
     * 奖品领取
     */
    public static String TEN_YEAR_PRIZE_URL = "https://api.example/v2/Activity_addTenYearPrize";

    /**
     * 开屏日志打点
     */
    public static String OPEN_LOG_URL = "https://api.example/v2/Log_addOpenLog";


    /**
     * 金币兑换接口
     */
    public static String SCORE_BUY_URL = API_BASE_URL + "Score_buy";

    /**
     * 首页接口数据
     */
    public static String APPINDEX_LIST_URL = API_BASE_URL + "APPINDEX_getList";

    /**
     * Appends APPINDEX_recommend, which is not the APPINDEX_getRecommend path held by
     * APP_RECOMMEND_URL.
     */
    public static String APPINDEX_RECOMMEND_URL = API_BASE_URL + "APPINDEX_recommend";

    /**
     * 当日运势
     */
    public static String XINGZUO_DAY_FORTUNE_URL = API_BASE_URL + "Xingzuo_dayfortune";

    /**
     * 星座本周运势
     */
    public static String WEEK_FORTUNE_URL = API_BASE_URL + "Xingzuo_weekfortune";



    /** 祈福api */
    /**
     * 祈福 - 邮箱发送
     **/
    public static String PRAY_TIP_ADD_URL = "https://pray.example/api/v3/tip/add";
    /**
     * 祈福- 供奉/许愿
     */
    public static String PRAY_WISH_VOTIVE_URL = "https://pray.example/api/v3/wish/votive";
    /**
     * 祈福许愿/ 修改 
     */
    public static String PRAY_WISH_URL = "https://pray.example/api/v3/wish";

    /**
     * 祈福 - 愿望显示/修改 
     */
    public static String PRAY_WISH_SHOW_URL = "https://pray.example/api/v3/wish/show";

    /**
     * 祈福- 重置
     */
    public static String PRAY_WISH_RESET_ISSUE_URL = "https://pray.example/api/v3/wish/resetissue";

    /**
     * 祈福 - 用户愿望列表 
     */
    public static String PRAY_WISH_PAGE_URL = "https://pray.example/api/v3/wish/get/page";
 
    /**
     * 祈福 - 用户 神  列表 
     */
    public static String PRAY_GOD_PAGE_URL = "https://pray.example/api/v3/god/get/page";
 
    /**
     * 祈福- 用户 愿望 内容获取 
     */
    public static String PRAY_WISH_ONE_URL = "https://pray.example/api/v3/wish/get/one";

    /**
     * 祈福 - 用户 日志 
     */
    public static String PRAY_WISH_LOG_URL = "https://pray.example/api/v3/wish/get/log";

    /**
     * 获取供品格式与商品id 
     */
    public static String PRAY_VOTIVE_GET_URL = "https://pray.example/api/v3/wish/votive/get";

    /**
     * 神  全部获取
     */
    public static String PRAY_GOD_GET_URL = "https://pray.example/api/v3/god/get";

    /**
     * 神 用户查看 
     */
    public static String PRAY_GOD_USER_URL = "https://pray.example/api/v3/god/get/user";

    /**
     * 移除神  
     */
    public static String PRAY_GOD_DEL_URL = "https://pray.example/api/v3/god/del";

    /**
     * 新增神  
     */
    public static String PRAY_GOD_ADD_URL = "https://pray.example/api/v3/god/add";

    /**
     * 获取商品格式与价格 
     */
    public static String OFFERING_GET_URL = "https://pray.example/api/v3/offering/get";

    /**
     * 供品用户次数获取 
     */
    public static String OFFERING_USER_URL = "https://pray.example/api/v3/offering/get/user";

    /**
     * 供品购买 
     */
    public static String OFFERING_BUY_URL = "https://pray.example/api/v3/offering/buy";

    /**
     * 供品使用 
     */
    public static String OFFERING_EXPEND_URL = "https://pray.example/api/v3/offering/expend";



    /**
     * 供品购买 -套餐
     */
    public static String OFFERING_BUY_PACKAGE_URL = "https://pray.example/api/v3/offering/buypackage";

    /**
     * 供品供奉（个体）
     */
    public static String OFFERING_ONE_EXPEND_URL = "https://pray.example/api/v3/offering/oneexpend";

    /**
     * 供品供奉
     */
    public static String OFFERING_NEW_EXPEND_URL = "https://pray.example/api/v3/offering/newexpend";

    /**
     * 游客供品供奉扣除剩余次数
     */
    public static String OFFERING_EXPEND_WITH_BACK_URL = "https://pray.example/api/v3/offering/expendwithback";

    /**
     * 获取奖杯
     */
    public static String PRIZE_GET_CUP_URL = "https://pray.example/api/v3/prize/getcup";
 
    /**
     *祈福模板 
     */
    public static String PRAY_URL = "https://pray.example/api/v3/pray";

    /**
     * 线上测算页 (web pages opened in the in-app browser; the second for the GM build)
     */
    public static String ONLINE_MEASURE_URL = "https://fortune.example/online/measure";
    public static String ONLINE_MEASURE_GM_URL = "https://fortune.example/online/measure?gm=1";

    /** 获取闪屏配置-蜜蜂mbar api */
    public static String SYSTEM_MBAR_URL = "https://api.example/v2/System_getmBar";

    /**
     * 运营通知接口
     */
    public static String MESSAGE_LIST_URL = "https://api.example/v2/Message_getList";

    /**
     * 祈福 - 修改本地祈福数据 
     */

    public static String PRAY_UPDATE_URL = "http://legacy.example/api/Pray_update";

    /**
     * 祈福 - 推荐祈福数据 
     */

    public static String PRAY_DATA_ADD_URL = "https://pray.example/api/v3/data/add";

    public static String LAMP_BASE_URL = "http://lamp.example/";

    /**
     * 供灯列表
     */
    public static String LAMP_LIST_URL = LAMP_BASE_URL + "api/list";
    /**
     * 供灯我的列表
     */
    public static String LAMP_USER_LIST_URL = LAMP_BASE_URL + "api/list/user";
    /**
     * 供灯更新信息
     */
    public static String LAMP_UPDATE_URL = LAMP_BASE_URL + "api/update";
    /**
     * 供灯绑定
     */
    public static String LAMP_BIND_URL = LAMP_BASE_URL + "api/bind";
    /**
     * 供灯解绑
     */
    public static String LAMP_UNBIND_URL = LAMP_BASE_URL + "api/unbind";

    /*================= 祭祀 ====================*/

    public static String SACRIFICE_BASE_URL = "https://sacrifice.example/sacrifice/";

    /**
     * 寿金牌列表查询
     */
    public static String MISS_OBJECT_LIST_URL = SACRIFICE_BASE_URL + "queryMissObjectList";

    /**
     * 生成寿金牌地址
     */
    public static String MISS_OBJECT_ADD_URL = SACRIFICE_BASE_URL + "addMissObject";

    /**
     * 删除寿金牌地址
     */
    public static String MISS_OBJECT_DEL_URL = SACRIFICE_BASE_URL + "delMissObject";

    /**
     * 套餐类别查询
     */
    public static String PACKAGE_MEAL_LIST_URL = SACRIFICE_BASE_URL + "queryPackageMealList";

    /**
     * 用户已购买的贡品列表
     */
    public static String HAS_BUY_PACKAGE_LIST_URL = SACRIFICE_BASE_URL + "queryHasBuyPackageList";

    /**
     * 购买套餐
     */
    public static String BUY_PACKAGE_MEAL_URL = SACRIFICE_BASE_URL + "buyPackageMeal";

    /**
     * 使用套餐
     */
    public static String USE_PACKAGE_MEAL_URL = SACRIFICE_BASE_URL + "usePackageMealToObject";

    /**
     * 增加心事
     */
    public static String ADD_CONFIDE_URL = SACRIFICE_BASE_URL + "addConfideToObject";

    /**
     * 心事图片上传
     */
    public static String UPLOAD_IMAGE_URL = SACRIFICE_BASE_URL + "uploadImage";

    /**
     * 查询用户已添加的心事
     */
    public static String CONFIDE_BY_MISS_ID_URL = SACRIFICE_BASE_URL + "queryConfideByMissId";

    /**
     * 删除心事
     */
    public static String DEL_CONFIDE_URL = SACRIFICE_BASE_URL + "delConfideByConfideId";

    /**
     * A key string, not an address; its value is the lookup name itself.
     */
    public static String HUANGDAXIAN_RESULT_KEY = "HuangDaXianLingQian_Result";

    /**
     * 灵签互动中奖信息本地存储
     */
    public static String PRIZE_INFO_PREF_KEY = "new_year_shrarpreference_key_prize_info";
    /**
     * This key and the next one extend the PRIZE_INFO_PREF_KEY string with a suffix for each
     * source. As a result, every key string from PRIZE_INFO_PREF_KEY to PAY_TYPE_KEY is distinct,
     * and two fields holding equal strings would share one stored value.
     */
    public static String GUANYING_QIU_QIAN_TIMES_KEY = "new_year_shrarpreference_key_prize_guanying_qiu_qian_times";
    public static String HUANGDAXIAN_QIU_QIAN_TIMES_KEY = "new_year_shrarpreference_key_prize_huangdaxian_qiu_qian_times";
    public static String WEBVIEW_SHARE_PRIZE_TIMES_KEY = "newyear_webview_share_get_prize_times";//分享领取奖品的次数
    public static String LUOPAN_DOWNLOAD_PRIZE_TIMES_KEY = "newyear_luopan_download_prize_times";//下载软件领取奖品的次数
    public static String BAITAISYU_DOWNLOAD_PRIZE_TIMES_KEY = "newyear_baitaisyu_download_prize_times";//下载白泰岁领取奖品的次数
    public static String QIFUTAI_PRIZE_TIMES_KEY = "newyear_qifutai_prize_times";//去祈福台领取奖品的次数
    public static String BAZIHEHUN_PRIZE_TIMES_KEY = "newyear_bazihehun_prize_times";//八字合婚领取奖品的次数
    public static String SHOW_PRIZE_TIMES_KEY = "newyear_show_prize_times";
    public static String SHOW_SIGN_DIALOG_KEY = "newyear_show_sign_dialog";
    /**
     * The last key of the newyear_ group. The values are plain names, so renaming any of them
     * leaves data already saved under the old name unread.
     */
    public static String PAY_TYPE_KEY = "newyear_pay_type";
}

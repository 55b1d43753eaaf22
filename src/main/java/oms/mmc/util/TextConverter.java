package oms.mmc.util;

/**
 * Simplified to traditional Chinese, character by character, for the characters of the texts the
 * app converts when its language setting is traditional. Characters not in the table stay as they
 * are (地支 丑, 天干 干 and 纳采's 采 stay as written).
 */
public final class TextConverter {

    private static final String SIMPLIFIED = "东个为从仓会传内册农击则删别务动势医单历厨参发变号后启图坏墙声处备复学宝宫对带广库开异弹归录总户执扫护据摇数时机权标检气没测涂温滚满灵灾点猪码确礼离种筑签类纳组经绑结络绝续网联腊舍范获虚补装规计订认讯记讼设证诉话询误请财败贵费贼资载输运还远邮银错镇闭问闰间阳阴页须预饰马验鸡鸣黄龙";
    private static final String TRADITIONAL = "東個為從倉會傳內冊農擊則刪別務動勢醫單曆廚參發變號後啓圖壞牆聲處備復學寶宮對帶廣庫開異彈歸錄總戶執掃護據搖數時機權標檢氣沒測塗溫滾滿靈災點豬碼確禮離種築簽類納組經綁結絡絕續網聯臘捨範獲虛補裝規計訂認訊記訟設證訴話詢誤請財敗貴費賊資載輸運還遠郵銀錯鎮閉問閏間陽陰頁須預飾馬驗雞鳴黃龍";

    private static final TextConverter INSTANCE = new TextConverter();

    private TextConverter() {
    }

    /** Mode 0 is simplified to traditional, the only mode there is. */
    public static TextConverter getInstance(int mode) {
        return INSTANCE;
    }

    public static String convert(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int index = SIMPLIFIED.indexOf(chars[i]);
            if (index >= 0) {
                chars[i] = TRADITIONAL.charAt(index);
            }
        }
        return new String(chars);
    }
}

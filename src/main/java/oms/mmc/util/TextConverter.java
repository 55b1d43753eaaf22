package oms.mmc.util;

/**
 * Simplified to traditional Chinese, character by character, for the characters of the texts the
 * app converts when its language setting is traditional. Characters not in the table stay as they
 * are (地支 丑 stays as written).
 */
public final class TextConverter {

    private static final String SIMPLIFIED = "个为会传内册击则删别务动势单历参发变号后启图声处备复宝宫对广库开异弹录总户据摇数时机权标检没测温滚灵点猪码确礼签类组经绑结络绝网联腊范获装规计订认讯记设证话询误请败费资载输运还邮银错问闰间页须预马验鸡黄龙";
    private static final String TRADITIONAL = "個為會傳內冊擊則刪別務動勢單曆參發變號後啓圖聲處備復寶宮對廣庫開異彈錄總戶據搖數時機權標檢沒測溫滾靈點豬碼確禮簽類組經綁結絡絕網聯臘範獲裝規計訂認訊記設證話詢誤請敗費資載輸運還郵銀錯問閏間頁須預馬驗雞黃龍";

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

// Stand-in for the maker's VIP reading service (VIP 大礼包): it works the 八字 reading out of the
// person's birth date (year and day pillars) and name.
package standin.server;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.GregorianCalendar;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;

/**
 * Vip_getBaziReport: params name, gender ("1"/"0"), date ("yyyy-MM-dd", taken at noon). Content:
 * {status "1", marriage, career, wealth, health}, each section a JSON text of its fields.
 */
final class VipEndpoints {
    static final String BAZI = HomeEndpoints.API + "Vip_getBaziReport";

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String WUXING = "木火土金水";
    private static final String[] DIRECTION = {"东方", "南方", "中央", "西方", "北方"};
    private static final String[] ORGANS = {"肝胆", "心与小肠", "脾胃", "肺与大肠", "肾与膀胱"};
    private static final String[] TRADES = {"教育、文化、林木", "能源、餐饮、传媒", "地产、建筑、农业", "金融、机械、法律",
            "贸易、物流、水产"};
    /** 六合: the branch each branch combines with. */
    private static final int[] HE = {1, 0, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    /** 桃花 by year branch group (申子辰 酉, 寅午戌 卯, 巳酉丑 午, 亥卯未 子). */
    private static final int[] TAOHUA = {9, 6, 3, 0, 9, 6, 3, 0, 9, 6, 3, 0};

    private VipEndpoints() {
    }

    static void register(StandInServer s) {
        s.route(BAZI, (r, store) -> {
            String name = r.param("name", "");
            String[] d = r.param("date", "").split("-");
            if (name.isEmpty() || d.length != 3) {
                return StandInServer.fail(-1, "name and date (yyyy-MM-dd) are required");
            }
            Calendar birth = new GregorianCalendar(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1,
                    Integer.parseInt(d[2]), 12, 0);
            return StandInServer.ok(bazi(name, "1".equals(r.param("gender", "1")), LunarUtils.solarToLunar(birth),
                    LunarUtils.solarToLunar(Calendar.getInstance()).getCyclicalYear()));
        });
    }

    private static int element(int gan) {
        return gan / 2;
    }

    private static String pillar(int cyclical) {
        return "" + GAN.charAt(cyclical % 10) + ZHI.charAt(cyclical % 12);
    }

    static JsonObject bazi(String name, boolean male, Lunar lunar, int thisYear) {
        int dayGan = lunar.getCyclicalDay() % 10;
        int self = element(dayGan);
        int wealth = (self + 2) % 5;      // 我克者为财
        int officer = (self + 3) % 5;     // 克我者为官
        int output = (self + 1) % 5;      // 我生者为食伤
        int yearZhi = lunar.getCyclicalYear() % 12;
        int flow = element(thisYear % 10);
        String self5 = String.valueOf(WUXING.charAt(self));
        String wealth5 = String.valueOf(WUXING.charAt(wealth));

        JsonObject w = new JsonObject();
        w.addProperty("tvCaiyunFangwei", "财星属" + wealth5 + "，财位在" + DIRECTION[wealth] + "。");
        w.addProperty("tvCaiyunXiantian", name + "生于" + pillar(lunar.getCyclicalYear()) + "年" + pillar(lunar.getCyclicalDay())
                + "日，日主" + GAN.charAt(dayGan) + self5 + "，以" + wealth5 + "为财。");
        w.addProperty("tvCaiyunliuNian", pillar(thisYear) + "年流年属" + WUXING.charAt(flow) + "，"
                + (flow == wealth ? "财星当令，财运旺。" : flow == self ? "比劫当令，财来财去。" : "财运平稳。"));
        w.addProperty("tvCaiyunZhuYi", "逢" + self5 + "旺之年防破财，宜守不宜攻。");

        JsonObject m = new JsonObject();
        int mate = male ? wealth : officer;
        m.addProperty("mAiqingFenxiTv", (male ? "男命以财为妻" : "女命以官为夫") + "，配偶星属" + WUXING.charAt(mate) + "。");
        m.addProperty("mMingdaiTaohuaTv", "桃花在" + ZHI.charAt(TAOHUA[yearZhi]) + "（" + ANIMALS.charAt(TAOHUA[yearZhi]) + "）。");
        m.addProperty("mWuxingPipeiMessageTv", "宜配五行属" + WUXING.charAt(mate) + "之人。");
        m.addProperty("mShiheShengxiaoTv", "与属" + ANIMALS.charAt(HE[yearZhi]) + "者六合。");

        JsonObject c = new JsonObject();
        c.addProperty("mShiyeFazhanMessageTv", "官星属" + WUXING.charAt(officer) + "，食伤属" + WUXING.charAt(output) + "。");
        c.addProperty("mWuxingHangyeTv", TRADES[output]);
        c.addProperty("mWuxingHangyeMessageTv", "日主属" + self5 + "，宜从事五行属" + WUXING.charAt(output) + "的行业。");
        c.addProperty("mShiyeFangxiangTv", "事业利" + DIRECTION[officer] + "。");
        c.addProperty("mShiyeYunshiTv", pillar(thisYear) + "年" + (flow == officer ? "官星当令，利升迁。" : "事业平稳。"));

        JsonObject h = new JsonObject();
        h.addProperty("content", "日主属" + self5 + "，宜养" + ORGANS[self] + "；" + WUXING.charAt(officer) + "旺之年注意"
                + ORGANS[self] + "。");

        JsonObject content = new JsonObject();
        content.addProperty("status", "1");
        content.addProperty("wealth", w.toString());
        content.addProperty("marriage", m.toString());
        content.addProperty("career", c.toString());
        content.addProperty("health", h.toString());
        return content;
    }
}

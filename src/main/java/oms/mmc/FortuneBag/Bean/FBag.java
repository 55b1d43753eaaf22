/*
 * Serializable record of one fortune-bag purchase: which bag and variant, how it was paid, the
 * payment ID and two payment timestamps. It travels between screens as an intent extra, and it can
 * be written out as a JSON object keyed by the PayKeys names or as a readable string.
 */
package oms.mmc.FortuneBag.Bean;

import java.io.Serializable;

import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.pay.PayKeys;

import org.json.JSONException;
import org.json.JSONObject;

public class FBag implements Serializable {

    private static final long serialVersionUID = 8441266107063008709L;
    public int bagID ;
    public int bagType;
    public int payType;
    public long payID;
    public long payTime;
    public long updatePayTime;

    /**
     * Writes all six fields under the PayKeys names. If any put fails, the error is logged and
     * null is returned rather than a partial object, so callers must check for null.
     */
    public JSONObject toJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            obj.put(PayKeys.BAG_ID, bagID);
            obj.put(PayKeys.BAG_TYPE, bagType);
            obj.put(PayKeys.PAY_TYPE, payType);
            obj.put(PayKeys.PAY_ID, payID);
            obj.put(PayKeys.PAY_TIME, payTime);
            obj.put(PayKeys.UPDATE_PAY_TIME, updatePayTime);
        } catch (JSONException e) {
            AppConfig.logError("FBag to Json err!");
            obj = null;
        }

        return obj;
    }

    @Override
    public String toString() {
        return "FBag{" +
                "bagID=" + bagID +
                ", bagType=" + bagType +
                ", payType=" + payType +
                ", payID='" + payID + '\'' +
                ", payTime='" + payTime + '\'' +
                ", updatePayTime='" + updatePayTime + '\'' +
                '}';
    }
}

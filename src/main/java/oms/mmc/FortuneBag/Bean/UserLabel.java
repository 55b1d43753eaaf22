/*
 * Holds what a user writes on a bag: one or two names, a message and an optional extra JSON
 * object. toUserLabel and toJson convert it from and to a JSON object with the same four keys, and
 * that JSON text is what the deal screen encrypts and stores.
 */
package oms.mmc.FortuneBag.Bean;

import java.io.Serializable;

import oms.mmc.util.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLabel  implements Serializable {
    private static final long serialVersionUID = -6640607331827615984L;
    public String userName;
    public String user2Name;
    public String message;
    public JSONObject otherMessage;

    /**
     * Uses the opt getters, so a missing key gives an empty string for the three text fields and
     * null for otherMessage. A null argument fails inside the try, and the caught error leaves a
     * label whose fields are all null.
     */
    public static UserLabel toUserLabel(JSONObject obj){
        UserLabel label = new UserLabel();
        try {
            label.userName = obj.optString("userName");
            label.user2Name = obj.optString("user2Name");
            label.message = obj.optString("message");
            label.otherMessage = obj.optJSONObject("otherMessage");
        } catch (Exception e) {
            AppConfig.logError("Json to UserLabel err!");
        }
        return label;
    }

    /**
     * org.json drops a key whose value is null, so null fields are left out and come back from
     * toUserLabel as empty strings. On an error the partly filled object is still returned, never
     * null.
     */
    public JSONObject toJson(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("userName", userName);
            obj.put("user2Name",user2Name);
            obj.put("message",message);
            obj.put("otherMessage", otherMessage);
        } catch (JSONException e) {
            AppConfig.logError("UserLabel to Json err!");
        }

        return obj;
    }

    @Override
    public String toString() {
        return "UserLabel{" +
                "userName='" + userName + '\'' +
                ", user2Name='" + user2Name + '\'' +
                ", message='" + message + '\'' +
                ", otherMessage='" + otherMessage + '\'' +
                '}';
    }
}

package oms.mmc.fortunetelling.corelibrary.data.parser;

import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;

/** A user's profile from a reply whose content is the profile object; null when it is not one. */
public final class UserInfoData {
    public UserInfo userInfo;

    public static UserInfoData parse(ApiResult result) {
        UserInfoData data = new UserInfoData();
        data.userInfo = UserInfo.parse(result.getContent());
        return data;
    }
}

package oms.mmc.fortunetelling.corelibrary.util;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecord;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * After sign-in: the score orders kept on this device without a user (paid before anyone
 * signed in) become the signed-in user's.
 */
public final class AccountSync {
    private AccountSync() {
    }

    public static void sync(Context context) {
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user == null) {
            return;
        }
        for (ScoreRecord record : ConfigHelper.getScoreRecords(user.getId())) {
            if (record.userId == null) {
                record.userId = user.getId();
                ConfigHelper.updateRecord(record);
            }
        }
    }
}

/*
 * Dispatches MainActivity's messages by msg.what. For codes 2, 3, 4, 6 and 7, an arg1 of 1 enables
 * each code's refresh step. Depending on the code, it reloads base, god, lamp or kongmingdeng
 * data, refreshes user state, stores last-check times in shared preferences, starts the
 * look-around system or sends a wish-change broadcast. Codes 0 and 1 both recheck operation data
 * only when both stored data versions exceed 1; other codes are ignored.
 */
package oms.mmc.fortunetelling.pray.qifutai;

import android.os.Handler;
import android.os.Message;

import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;

final class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An exception thrown in any case is caught and logged, which ends handling of
        // that message.
        try {
            switch (msg.what) {
                case 0:
                    // Both stored versions default to 0, so operation data is not checked until
                    // the god and gongping data versions have each been saved above 1.
                    if (((Long) SpUtils.get(this.activity, "QIFUTAI_GOD_DATA_VERSION", Long.valueOf(0))).longValue() > 1
                            && ((Long) SpUtils.get(this.activity, "QIFUTAI_GONGPING_DATA_VERSION", Long.valueOf
                                    (0))).longValue() > 1) {
                        this.activity.checkOperationData();
                    }
                    return;
                case 1:
                    if (((Long) SpUtils.get(this.activity, "QIFUTAI_GOD_DATA_VERSION", Long.valueOf(0))).longValue() > 1
                            && ((Long) SpUtils.get(this
                            .activity, "QIFUTAI_GONGPING_DATA_VERSION", Long.valueOf(0))).longValue() > 1) {
                        this.activity.checkOperationData();
                    }
                    return;
                case 2:
                    // The full reload is skipped while isLoading is true; operation data is
                    // checked whatever arg1 is.
                    if (msg.arg1 == 1 && !this.activity.isLoading) {
                        this.activity.refreshUserState();
                        this.activity.updateState(0, 2);
                        this.activity.loadAllBaseData();
                    }
                    this.activity.checkOperationData();
                    return;
                case 3:
                    if (msg.arg1 == 1) {
                        this.activity.loadBaseData();
                    } else {
                        int result = msg.arg1;
                    }
                    // The check time is stored and the look-around system started only once
                    // hasBaseData and baseDataReady are both true, whatever arg1 was.
                    if (this.activity.hasBaseData && this.activity.baseDataReady) {
                        this.activity.checkOperationData();
                        SpUtils.put(this.activity, "QIFUTAI_LAST_CHECK_BASE_DATA", Long.valueOf(System
                                .currentTimeMillis()));
                        this.activity.startLookAroundSys();
                    }
                    return;
                case 4:
                    if (msg.arg1 == 1) {
                        this.activity.refreshGodBackground();
                    } else {
                        int result = msg.arg1;
                    }
                    // This is the same completion check as code 3, so whichever of codes 3 and 4
                    // finds both flags set stores the time and starts the look-around system.
                    if (this.activity.hasBaseData && this.activity.baseDataReady) {
                        this.activity.checkOperationData();
                        SpUtils.put(this.activity, "QIFUTAI_LAST_CHECK_BASE_DATA", Long.valueOf(System
                                .currentTimeMillis()));
                        this.activity.startLookAroundSys();
                    }
                    return;
                default:
                    return;
                case 6:
                    // Lamp and kongmingdeng backgrounds refresh only when arg1 is 1 and no lamp
                    // check is in progress.
                    if (msg.arg1 != 1 || this.activity.isLampChecking) {
                        int result = msg.arg1;
                    } else {
                        this.activity.refreshLampBackground();
                        this.activity.refreshKongmingdengBackground();
                    }
                    // The lamp check time uses its own preference key, separate from the base-data
                    // check time, and depends only on lampDataReady.
                    if (this.activity.lampDataReady) {
                        SpUtils.put(this.activity, "qifutai_last_check_base_lamp_data", Long.valueOf(System
                                .currentTimeMillis()));
                    }
                    return;
                case 7:
                    if (msg.arg1 == 1) {
                        // Only an arg1 of 1 sends the wish-change local broadcast; any other value
                        // does nothing.
                        LocalBroadcastHelper.sendBroadcast(this.activity, "action_qifutai_mingdeng_wish_change");
                        return;
                    } else {
                        int result = msg.arg1;
                        return;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

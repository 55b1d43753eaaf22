package oms.mmc.fortunetelling.corelibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velviria.core.log.LogUtil;

import oms.mmc.web.WebIntentParams;

/**
 * The way into the online measurement screen (com.velviria.mmconline.OnLineMeaActivity), started
 * by name with the extra its start(Context, WebIntentParams) gives.
 */
public final class LingHitOnLineMeaActivity {
    static final String ONLINE_MEA_ACTIVITY = "com.velviria.mmconline.OnLineMeaActivity";

    private LingHitOnLineMeaActivity() {
    }

    public static void launch(Context context, WebIntentParams params) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context, ONLINE_MEA_ACTIVITY);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("com_velviria_web_intent_params", params);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }
}

package oms.mmc.fortunetelling.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import oms.mmc.lingji.plug.R;

/**
 * The prize activity's lot counter: lots drawn that count (preferences "qian_record", key
 * "times"); every third one earns a prompt.
 */
public class QianRecordUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("qian_record", Context.MODE_PRIVATE);
    }

    public static void addRecord(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt("times", prefs.getInt("times", 0) + 1).apply();
    }

    public static boolean needPrompt(Context context) {
        int times = prefs(context).getInt("times", 0);
        return times > 0 && times % 3 == 0;
    }

    public static void prompt(Context context) {
        Toast.makeText(context, R.string.lingqian_prize_prompt, Toast.LENGTH_LONG).show();
    }
}

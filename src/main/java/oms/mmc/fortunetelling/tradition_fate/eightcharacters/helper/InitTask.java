/*
 * Seeds an example person on first run: a stored boolean flag guards the work, a person with a
 * fixed birth time is added, and it becomes current, with a change broadcast, only when no current
 * person id is stored.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Calendar;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.BaseBaziActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

/**
 * First start of the plugin: adds the example person (key_person_is_example, once per install) and
 * makes it the current person when none is chosen.
 */
public class InitTask implements Runnable {
    private static final String KEY_EXAMPLE_ADDED = "bazi_example_added";
    private final Context context;

    public InitTask(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    @Override
    public void run() {
        if ((Boolean) CacheWriter.get(context, KEY_EXAMPLE_ADDED, false)) {
            return;
        }
        // Setting the flag before adding the person means a later run never adds a second example,
        // even if this run fails partway.
        CacheWriter.put(context, KEY_EXAMPLE_ADDED, true);
        Calendar birth = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the birth millis carry nothing left over
        // from the current moment.
        birth.clear();
        birth.set(1990, Calendar.JANUARY, 1, 12, 0);
        PersonMap example = PersonMap.newInstance("示例", 1, birth.getTimeInMillis(), 0, "EightCharacters");
        example.putBoolean("key_person_is_example", true);
        PersonManager.addPerson(context, example);
        if (TextUtils.isEmpty(CacheWriter.getPersonId(context))) {
            CacheWriter.save(context, example.getID());
            context.sendBroadcast(new Intent(BaseBaziActivity.ACTION_CHANGE_BAZI));
        }
    }
}

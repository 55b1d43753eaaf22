/*
 * Looks up the current person by the id CacheWriter keeps, and turns that person's solar calendar
 * into a Lunar. getCurrentLunar and getGender both go through getCurrentPerson, so each call reads
 * the id and the person again.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.util;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtils;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

/** The current person (chosen through CacheWriter.save) and their lunar date. */
public final class PersonHelper {
    private PersonHelper() {
    }

    public static PersonMap getCurrentPerson(Context context) {
        String id = CacheWriter.getPersonId(context);
        // An empty or missing id gives null without asking PersonManager.
        return TextUtils.isEmpty(id) ? null : PersonManager.getPerson(context, id);
    }

    public static Lunar getCurrentLunar(Context context) {
        PersonMap person = getCurrentPerson(context);
        // Null when no person is chosen, so callers must check it before reading any pillar.
        return person == null ? null : LunarUtils.solarToLunar(person.getCalendar());
    }

    /** The current person's gender (1 male, 0 female). */
    public static int getGender(Context context) {
        PersonMap person = getCurrentPerson(context);
        // With no person chosen, male (1) is returned instead of null.
        return person == null ? 1 : person.getGender();
    }
}

/*
 * Checks the person list screen of MainActivity. A person added through the form becomes the
 * cached current person and shows in the list. A long press followed by a confirmed dialog removes
 * a person from PersonManager and then from the list. Each test builds a fresh MainActivity
 * through open(), which first sets the SWITCH_PERSON_KEY cache flag, and reads the list through
 * listedNames(), which waits for the adapter to fill. The list fills after the activity is set up,
 * so the waits interleave short sleeps with main-looper idling, each bounded by a loop count.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.ChoiceActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.MainActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

/** The person list: a person added on its form is stored, made current and listed; a long press deletes one. */
@RunWith(RobolectricTestRunner.class)
public class PersonListTest {

    /**
     * Writes SWITCH_PERSON_KEY as true through CacheWriter before building, so every activity
     * starts with that flag set.
     */
    private static MainActivity open() {
        CacheWriter.put(RuntimeEnvironment.getApplication(), PersonListMainFragment.SWITCH_PERSON_KEY, true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void addedPersonIsCurrentAndListed() throws Exception {
        MainActivity host = open();
        PersonListMainFragment f = (PersonListMainFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        ((EditText) host.findViewById(R.id.add_person_name_tv)).setText("李四");
        host.findViewById(R.id.lingji_userinfo_female_rb).performClick();
        // Calls the date listener's onDateSet directly instead of showing a picker, as if the user
        // had chosen this date and hour.
        new PersonListDateChangeListener(f).onDateSet(null, 0, 1990, 5, 12, 8, "1990年5月12日 8时", false);
        host.findViewById(R.id.add_person_save).performClick();
        // Saving starts ChoiceActivity and stores the person; the next lines read it back by the
        // id CacheWriter now holds as current.
        assertEquals(ChoiceActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        PersonMap added = PersonManager.getPerson(host, CacheWriter.getPersonId(host));
        assertEquals("李四", added.getName());
        // Gender 0 follows from the female radio button clicked above.
        assertEquals(0, added.getGender());

        // A second MainActivity is built so its list is loaded after the save.
        String names = listedNames((ListView) open().findViewById(R.id.person_manage_listview));
        assertTrue(names, names.contains("李四"));
    }

    private static String listedNames(ListView list) throws InterruptedException {
        // Waits at most 400 × 25 ms, about 10 s, for a non-empty adapter. If the adapter stays
        // empty, the result is an empty string rather than an error.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String names = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each name is followed by a space; for example, rows for 李四 and 王五 give "李四 王五 ".
            names += ((PersonState) list.getAdapter().getItem(i)).person.getName() + " ";
        }
        return names;
    }

    @Test
    public void longPressDeletesPerson() throws Exception {
        // Added directly through PersonManager, so only the list's loading and its deletion go
        // through the screen.
        PersonMap person = PersonMap.newInstance("王五", 1, 631152000000L, 0, "EightCharacters");
        PersonManager.addPerson(RuntimeEnvironment.getApplication(), person);
        ListView list = (ListView) open().findViewById(R.id.person_manage_listview);
        assertTrue(listedNames(list).contains("王五"));
        int position = 0;
        // Searches for the 王五 row because other persons may be listed before it. The assertTrue
        // above ensures the loop finds it before running past the end.
        while (!"王五".equals(((PersonState) list.getAdapter().getItem(position)).person.getName())) {
            position++;
        }
        // Calls the long-click listener directly. It opens an AlertDialog, and clicking the
        // positive button is what deletes the person.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store is checked right after one idle. The list is polled separately below because
        // it may still show the old rows.
        assertNull(PersonManager.getPerson(RuntimeEnvironment.getApplication(), person.getID()));
        // Re-reads the list about every 25 ms until 王五 is gone, for at most about 10 s.
        for (int i = 0; i < 400 && listedNames(list).contains("王五"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(listedNames(list).contains("王五"));
    }
}

package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.ChoiceActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.MainActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

/** The person list: a person added on its form is stored, made current and listed. */
@RunWith(RobolectricTestRunner.class)
public class PersonListTest {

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
        new PersonListDateChangeListener(f).onDateSet(null, 0, 1990, 5, 12, 8, "1990年5月12日 8时", false);
        host.findViewById(R.id.add_person_save).performClick();
        assertEquals(ChoiceActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        PersonMap added = PersonManager.getPerson(host, CacheWriter.getPersonId(host));
        assertEquals("李四", added.getName());
        assertEquals(0, added.getGender());

        ListView list = (ListView) open().findViewById(R.id.person_manage_listview);
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String names = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names += ((PersonState) list.getAdapter().getItem(i)).person.getName() + " ";
        }
        assertTrue(names, names.contains("李四"));
    }
}

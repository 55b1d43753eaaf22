/*
 * Round-trips one person through PersonManager. The person is added, read back by id with each
 * fixed field and an extra boolean, counted, deleted, then read again to get null. The count of
 * one holds only if the store has no other person at that point.
 */
package oms.mmc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The person store keeps a person through the manifest's ContentProvider until it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class PersonManagerTest {

    @Test
    public void personRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        PersonMap person = PersonMap.newInstance("张三", 1, 641538000000L, 0, "EightCharacters");
        // An extra key beyond the fixed fields. Reading it back with a default of false shows the
        // true value was stored.
        person.putBoolean("isUnknownTime", true);
        PersonManager.addPerson(context, person);

        PersonMap read = PersonManager.getPerson(context, person.getID());
        assertEquals("张三", read.getName());
        assertEquals(1, read.getGender());
        assertEquals(641538000000L, read.getDateTime());
        assertEquals("EightCharacters", read.getAppId());
        assertTrue(read.getBoolean("isUnknownTime", false));
        assertEquals(1, PersonManager.getPersons(context).size());

        // Deletes through the object read back, which carries the same id as the one added.
        PersonManager.deletePerson(context, read);
        assertNull(PersonManager.getPerson(context, person.getID()));
    }
}

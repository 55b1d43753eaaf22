/*
 * Drives the dream chat screen from MainActivity. The cesuan button opens a list holding one row,
 * and an empty send only shows the no-input toast. A typed dream adds rows, and so does a dream
 * picked from the type grid and then its entry list. last waits for the expected row count and
 * returns the final DreamMessage for the checks.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import oms.mmc.fortunetelling.hexagramssing.zhougong.dream.model.DreamMessage;
import oms.mmc.lingji.plug.R;

/** J6: two dreams, one typed and one picked by type, get their readings; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class DreamTest {

    /**
     * Polls up to 50 times, 50 ms apart, idling the main looper, until the list has count rows. It
     * then asserts exactly count, so extra rows fail as well as missing ones, and returns the item
     * at count minus one.
     */
    private static DreamMessage last(MainActivity host, int count) throws InterruptedException {
        ListView list = (ListView) host.findViewById(R.id.message_listView_communication);
        for (int i = 0; i < 50 && list.getAdapter().getCount() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getCount());
        return (DreamMessage) list.getAdapter().getItem(count - 1);
    }

    @Test
    public void typedAndPickedDreamsGetTheirReadings() throws InterruptedException {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.cesuan_button_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) host.findViewById(R.id.message_listView_communication)).getAdapter().getCount());

        host.findViewById(R.id.send_button_communication).performClick();
        assertEquals(host.getString(R.string.dream_no_input_tishi), ShadowToast.getTextOfLatestToast());

        ((EditText) host.findViewById(R.id.description_of_dream_edittext_communication)).setText("昨晚梦见一条大蟒");
        host.findViewById(R.id.send_button_communication).performClick();
        // The count goes from one row to three, so the typed send is expected to add two rows with
        // its reply last.
        DreamMessage reply = last(host, 3);
        assertEquals("梦见蛇", reply.subject);
        assertEquals("青", reply.notes);

        host.findViewById(R.id.show_dreamType_imageView_communication).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView types = (GridView) host.findViewById(R.id.type_of_dream_gridView_type);
        // Grid position 1 is passed as both position and id, and the reply's type must be 1 as
        // well.
        types.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = (ListView) host.findViewById(R.id.type_resolution_of_dream_listView_type_resolution);
        entries.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        reply = last(host, 5);
        assertEquals(1, reply.type);
        assertEquals("梦见下雨", reply.subject);
    }
}

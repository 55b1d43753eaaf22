/*
 * Exercises ConfigHelper's store through its static calls in one test. A paid score order is saved
 * twice, read back as pending score records, and deleted by id. Then a config key is saved twice
 * with different values.
 */
package oms.mmc.fortunetelling.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.dao.ConfigData;
import oms.mmc.fortunetelling.baselibrary.dao.PayRecord;
import oms.mmc.fortunetelling.baselibrary.dao.ScoreRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local store: one row a key, and a paid score order kept once until it is credited. */
@RunWith(RobolectricTestRunner.class)
public class ConfigHelperTest {

    @Test
    public void paidScoreOrderIsKeptOnceForResendAndConfigKeyIsReplaced() {
        PayRecord paid = new PayRecord();
        paid.orderId = "A1";
        paid.payContent = "{\"is_score_order\":1,\"score\":30}";
        paid.payStatus = 1;
        ConfigHelper.saveRecord(paid);
        // Saved twice to check that repeating the same order does not add a second pending score
        // record.
        ConfigHelper.saveRecord(paid);

        // Called with 7L; the order saved above is expected back as the only record, with status 1
        // and the same content.
        List<ScoreRecord> pending = ConfigHelper.getScoreRecords(7L);
        assertEquals(1, pending.size());
        assertEquals(1, pending.get(0).status.intValue());
        assertEquals(paid.payContent, pending.get(0).content);

        // Deletion goes by the row id found through the order id, after which the order lookup
        // returns null.
        ConfigHelper.deleteRecord(ConfigHelper.getRecord("A1").id);
        assertNull(ConfigHelper.getRecord("A1"));

        ConfigData data = new ConfigData();
        data.key = "main_banner";
        data.value = "old";
        ConfigHelper.save(data);
        data = new ConfigData();
        data.key = "main_banner";
        data.value = "new";
        ConfigHelper.save(data);
        assertEquals("new", ConfigHelper.getString("main_banner"));
        // One row after two saves shows that saving a key again replaces the first row rather than
        // adding one.
        assertTrue(ConfigHelper.getDaoSession().configDataDao.count() == 1);
    }
}

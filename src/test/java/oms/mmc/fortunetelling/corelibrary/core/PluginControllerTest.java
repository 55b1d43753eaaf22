/*
 * Tests PluginController, which maps a plugin key to what it opens: an entry activity declared for
 * the key, or the store detail screen for a row with no entry on the device. Rows come from the
 * plugins.json asset and from insertPlugin, and PlugInstallBroadcast drops a row when its package
 * is removed. Entry activities are matched through the PLUGIN category and PLUGIN_PACKAGENAME
 * metadata. openPluginStartsTheBuiltInEntryAndCountsTheClick registers these by hand, while
 * everyModuleEntryInTheBuildOpensByItsKey reads them from the real manifest.
 */
package oms.mmc.fortunetelling.corelibrary.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.util.Scanner;

import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.corelibrary.activity.LingJiBaoKuDetailActivity;
import oms.mmc.fortunetelling.corelibrary.baoku.BaoKuAppInfo;
import oms.mmc.fortunetelling.corelibrary.broadcast.PlugInstallBroadcast;
import oms.mmc.fortunetelling.corelibrary.util.PlugDataStore;

/** The plugin registry: plugins.json and the manifest's module entries, opened by key. */
@RunWith(RobolectricTestRunner.class)
public class PluginControllerTest {
    /**
     * Key of a row that the registry is expected to hold; LingJiApplicationTest also looks it up.
     */
    static final String HEHUN = "oms.mmc.fortunetelling.loverspair.bazihehun";

    /** A module entry in the build, declared as the manifest declares one for the key. */
    public static class Entry extends Activity {
    }

    @Test
    public void openPluginStartsTheBuiltInEntryAndCountsTheClick() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName entry = new ComponentName(app, Entry.class);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The first call adds the entry and gives it a fresh bundle; the next two fill that bundle
        // with category 1 and the HEHUN key.
        pm.addActivityIfNotPresent(entry).metaData = new Bundle();
        pm.addActivityIfNotPresent(entry).metaData.putInt("PLUGIN_CATEGORY", 1);
        pm.addActivityIfNotPresent(entry).metaData.putString("PLUGIN_PACKAGENAME", HEHUN);
        // The MAIN action with the PLUGIN category is the filter the module-entry scan queries
        // for.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory("oms.mmc.fortunetelling.category.PLUGIN");
        pm.addIntentFilterForActivity(entry, filter);

        assertTrue(PluginController.openPlugin(app, HEHUN));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Entry.class.getName(), started.getComponent().getClassName());
        // getPlugCounts maps a string id to a click count; one open leaves 1 under "17".
        assertEquals(1, PlugDataStore.getPlugCounts(app).get("17"));
    }

    @Test
    public void moduleNotOnTheDeviceOpensItsStoreDetail() {
        Application app = RuntimeEnvironment.getApplication();
        PlugAppInfo row = new PlugAppInfo();
        row.packageName = "oms.mmc.fortunetelling.store.only";
        // The row is inserted with appType 2 and no entry activity declared for it; openPlugin
        // still returns true and starts the detail screen, which gets the row as a BaoKuAppInfo
        // extra under baokuappinfo.
        row.appType = 2;
        PluginController.getInstance().insertPlugin(row);
        assertTrue(PluginController.openPlugin(app, row.packageName));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LingJiBaoKuDetailActivity.class.getName(), started.getComponent().getClassName());
        BaoKuAppInfo info = started.getParcelableExtra("baokuappinfo");
        assertEquals(row.packageName, info.packageName);
    }

    @Test
    public void unknownKeyIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // An unknown key returns false and starts nothing.
        assertFalse(PluginController.openPlugin(app, "no.such.module"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void everyKeyOfPluginsJsonHasARow() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("plugins.json");
        // The \A delimiter makes Scanner return the whole asset as one token; every object in its
        // data array must have a registry row for its packagename, and the key is the failure
        // message.
        JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            String key = data.getJSONObject(i).getString("packagename");
            assertNotNull(key, PluginController.queryPlugin(key));
        }
    }

    @Test
    public void removedPackageLosesItsDownloadRow() {
        Application app = RuntimeEnvironment.getApplication();
        String key = "oms.mmc.fortunetelling.fate.fu";
        assertNotNull(PluginController.queryPlugin(key));
        // The removal broadcast carries the key in a package: URI, and the row must be gone
        // afterwards.
        new PlugInstallBroadcast().onReceive(app,
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + key)));
        assertNull(PluginController.queryPlugin(key));
    }

    @Test
    public void everyModuleEntryInTheBuildOpensByItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        Intent scan = new Intent(Intent.ACTION_MAIN).addCategory("oms.mmc.fortunetelling.category.PLUGIN");
        int opened = 0;
        // Scans the merged manifest for activities with the PLUGIN category, asking for their
        // metadata so the key can be read.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(scan, PackageManager.GET_META_DATA)) {
            String key = info.activityInfo.metaData.getString("PLUGIN_PACKAGENAME");
            try {
                // Entries whose class can't be loaded on the test classpath are skipped, not
                // failed.
                Class.forName(info.activityInfo.name);
            } catch (ClassNotFoundException stillOutOfTheBuild) {
                continue;
            }
            assertTrue(key, PluginController.openPlugin(app, key));
            Intent started = shadowOf(app).getNextStartedActivity();
            // Each key must start exactly its declared activity.
            assertEquals(key, info.activityInfo.name, started.getComponent().getClassName());
            opened++;
        }
        // At least 8 entries must have opened, so a scan that skips everything still fails; the
        // count is the failure message.
        assertTrue(String.valueOf(opened), opened >= 8);
    }
}

/*
 * Keeps PluginController's plugin records in step with package install and removal broadcasts, and
 * hands a custom open action to PluginController. When a package is added, a known record that is
 * not enabled gets position 1 and is saved. An unknown package is checked for a MAIN activity in
 * the plug category from AppSettings, and a record is inserted when one exists. When a package is
 * removed, a known record that is not enabled has its install fields cleared; it is then kept if
 * its status is 1 and deleted otherwise.
 */
package oms.mmc.fortunetelling.corelibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.velviria.core.log.LogUtil;

import java.util.List;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;

public class PlugInstallBroadcast extends BroadcastReceiver {
    public String pendingPackage = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.d("接收事件:" + action);
        if (SdkVersionUtils.isEmpty(action)) {
            return;
        }
        String scheme = "package";
        String pkg = intent.getDataString();
        // Null data and data not starting with "package" are dropped; "package:com.example.x"
        // passes.
        if (pkg == null || !pkg.startsWith(scheme)) {
            return;
        }
        // 去掉 "package:" 前缀
        pkg = pkg.substring(scheme.length() + 1);
        LogUtil.d("事件的包名:" + pkg);
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            PluginController con = PluginController.getInstance();

            PlugAppInfo plug = con.getPlugin(pkg);
            if (plug != null) {
                // Only records that are not enabled are moved to position 1; enabled records stay
                // unchanged.
                if (!plug.enabled) {
                    plug.position = 1;
                    plug.enabled = false;
                    con.updatePlugin(plug);
                }
            } else {
                Intent query = new Intent(Intent.ACTION_MAIN);
                query.addCategory(AppSettings.getInstance().mPlugActivityCategory);
                query.setPackage(pkg);
                PackageManager manager = context.getPackageManager();
                // Only packages whose activities declare MAIN with the plug category count as
                // plugins, and the first match supplies the activity name for the new record.
                List<ResolveInfo> results = manager.queryIntentActivities(query, PackageManager.GET_INTENT_FILTERS);
                if (results != null && !results.isEmpty()) {
                    ResolveInfo info = results.get(0);
                    ActivityInfo activity = info.activityInfo;
                    plug = PluginController.createPlugAppInfo(context, activity.packageName, activity.name);
                    if (plug != null) {
                        con.insertPlugin(plug);
                    }
                } else {
                    LogUtil.d("查询结果为空。。。");
                }
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // Removal of this app's own package leaves the plugin table untouched.
            if (context.getPackageName().equals(pkg)) {
                return;
            }
            PluginController con = PluginController.getInstance();
            PlugAppInfo plug = con.getPlugin(pkg);
            // Unknown packages and enabled records are left as they are on removal.
            if (plug == null || plug.enabled) {
                return;
            }
            plug.position = 0;
            plug.enabled = false;
            plug.size = 0;
            plug.versionCode = 0;
            plug.downloadUrl = null;
            // Records with status 1 stay in the table with size, version and url reset; all other
            // statuses are deleted by package name.
            if (plug.status == 1) {
                con.updatePlugin(plug);
            } else {
                con.deletePlugin(pkg);
            }
        } else if ("oms.mmc.fortunetelling.ACTION_OPEN_APPLICATION".equals(action)) {
            // The package name goes to PluginController.launchAppIfNotRunning.
            PluginController.launchAppIfNotRunning(context, pkg);
        }
    }
}

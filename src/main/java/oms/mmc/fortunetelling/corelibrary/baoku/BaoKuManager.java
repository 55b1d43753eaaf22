/*
 * Starts plugin downloads for the logged-in user and computes the display status of catalogue
 * entries. startDownload first requires login; without it, it opens LoginActivity for a result and
 * passes all the download arguments along. With login, it tries a url cached in the "baoku_list"
 * preferences under "packageName#versionCode". Only when no usable cached url is found does it ask
 * the server through ApiClient, and BaoKuDownloadCallback then writes that cache and calls
 * startDownloadService. The constructor registers a package added/removed receiver on the given
 * context and takes a snapshot of the plugin package names from PluginController.
 */
package oms.mmc.fortunetelling.corelibrary.baoku;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import java.util.HashSet;

import oms.mmc.util.AppConfig;
import oms.mmc.util.AppInfoUtils;
import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.model.PlugAppInfo;
import oms.mmc.fortunetelling.baselibrary.pay.ApiClient;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.fortunetelling.login.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包库管理者.负责包库的安装。升级等
 */
public final class BaoKuManager {
    PackageStatusListener listener;

    boolean initialized = false;

    /**
     * Cache of server download replies keyed package#version; startDownload reads it and
     * BaoKuDownloadCallback writes it.
     */
    SharedPreferences prefs;

    public Context context;

    /**
     * Request code passed to startActivityForResult when login is needed, so a result handler can
     * match it.
     */
    public int loginRequestCode = 18609;

    /**
     * Created with a reference to this manager and registered in the constructor on the context
     * passed in.
     */
    public BroadcastReceiver packageReceiver = new PackageReceiver(this);
    private UserManager userSession;

    public BaoKuManager(Context context, PackageStatusListener l) {
        this.context = context;
        this.listener = l;

        // The same name and mode open the same preferences for every manager instance, so cached
        // replies outlive this object.
        prefs = context.getSharedPreferences("baoku_list", Context.MODE_PRIVATE);
        userSession = UserManager.getInstance();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: uri, so without this data scheme the filter would
        // not match them.
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);


        installedPackages = new HashSet<>();
        for (PlugAppInfo plug : PluginController.getInstance().getPluginList()) {
            // Names are trimmed so stray whitespace in stored plugin records does not cause
            // mismatched entries.
            installedPackages.add(plug.packageName.trim());
        }
    }

    /**
     * Builds an explicit intent for BaoKuManagerService with the download action and the url,
     * title and name as extras, and starts it from the application context.
     */
    final void startDownloadService(String url, String title, String name) {
        Intent data = new Intent(context, BaoKuManagerService.class);
        data.setAction("oms.mmc.fortunetelling.lingjibaoku.ACTION_DOWNLOAD");
        data.putExtra("title", title);
        data.putExtra("name", name);
        data.putExtra("url", url);
        context.getApplicationContext().startService(data);
    }

    public final void startDownload(String pluginId, String title, String name, String packageName,
                                    int versionCode) {


        // Without login the context is cast to Activity to start login for a result, so callers
        // must pass an Activity context here or a ClassCastException follows.
        if (!userSession.isLogin()) {
            Toast.makeText(context, R.string.lingji_community_topic_user_login, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("pluginId", pluginId);
            intent.putExtra("title", title);
            intent.putExtra("name", name);
            intent.putExtra("packageName", packageName);
            intent.putExtra("versionCode", versionCode);
            ((Activity) context).startActivityForResult(intent, loginRequestCode);
        } else {
            Toast.makeText(context, R.string.lingji_baoku_init_download, Toast.LENGTH_SHORT).show();

            // 已缓存的下载信息，以 包名#版本号 为键
            String key = packageName + "#" + versionCode;
            // A null value means no reply has been cached for this package and version yet.
            String value = prefs.getString(key, null);
            if (value != null) {
                try {
                    JSONObject content = new JSONObject(value);
                    String url = content.getString("url");
                    // Only a non-empty cached url returns early. An empty url or unparsable JSON
                    // falls through to a fresh server request, whose reply then overwrites the
                    // entry.
                    if (!SdkVersionUtils.isEmpty(url)) {
                        startDownloadService(url, title, name);
                        return;
                    }
                } catch (JSONException ex) {
                    AppConfig.logError(ex.getMessage(), ex);
                }

            }
            // The callback gets the same key so it can cache the reply; for package "a.b" at
            // version 3 the key is "a.b#3".
            ApiClient.requestPluginDownload(userSession.getString("userid"), userSession.getString("password"), pluginId, packageName, new BaoKuDownloadCallback( this, key, title, name));
        }
    }

    /**
     * Status 2 is set for paid entries with a non-zero price, but an installed package overrides
     * it: an installed versionCode below the catalogue's gives 1, and an equal or higher one gives
     * 3. For example, installed 5 against catalogue 6 gives 1, and installed 6 gives 3. When
     * neither case applies, status keeps its previous value.
     */
    public final void updateStatus(BaoKuAppInfo info) {
        // 状态: 1 可更新, 2 收费, 3 已安装
        if (info.payRequired && info.price != 0) {
            info.status = 2;
        }
        PackageInfo pi = AppInfoUtils.getPackageInfo(context, info.packageName);
        if (pi != null) {
            if (pi.versionCode < info.versionCode) {
                info.status = 1;
            } else {
                info.status = 3;
            }
        }
    }

    public final void download(BaoKuAppInfo info) {
        // Passes null as name, so the download service receives a null "name" extra.
        startDownload(info.pluginId, info.title,null,info.packageName,info.versionCode);
    }



    int lastStatus = -1;
    int lastVersion = -1;
    int lastCode = -1;

    private HashSet<String> installedPackages;
}

package oms.mmc.fortunetelling.corelibrary.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 设置: shows the app version.
 */
public class SettingActivity extends BaseLingjiActivity {
    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_setting_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_setting_activity);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.lingji_setting_version)).setText(getString(R.string.lingji_setting_version, version));
    }
}

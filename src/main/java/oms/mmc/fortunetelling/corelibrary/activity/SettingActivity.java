/*
 * Settings screen. It reads the version name from the package manager and binds a checkbox to the
 * notice flag in AppSettings. Each toggle writes the flag at once, and the version is formatted
 * into a string resource.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 设置: the day's notice on or off, and the app version.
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
        // Stays empty if the package lookup fails, so the label still formats.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CheckBox notify = (CheckBox) findViewById(R.id.lingji_setting_notify);
        // The stored state is applied before the listener is attached, so this initial set does
        // not write the flag back.
        notify.setChecked(AppSettings.getInstance().isNotifyEnabled());
        notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance().setNotifyEnabled(isChecked);
            }
        });
        ((TextView) findViewById(R.id.lingji_setting_version)).setText(getString(R.string.lingji_setting_version, version));
    }
}

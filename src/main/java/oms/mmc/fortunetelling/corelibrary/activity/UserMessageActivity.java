package oms.mmc.fortunetelling.corelibrary.activity;

import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.dao.ConfigData;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 我的消息: the signed-in user's messages. The list is kept as the config value "user_message", which the drawer compares with the next answer to show its red dot.
 */
public class UserMessageActivity extends ServerListActivity {
    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_user_message_title);
    }

    @Override
    int getLayoutId() {
        return R.layout.lingji_activity_user_message;
    }

    @Override
    String getUrl() {
        return ApiConfig.MESSAGE_LIST_URL;
    }

    @Override
    void onContent(String content) {
        ConfigData data = new ConfigData();
        data.key = "user_message";
        data.value = content;
        data.isDefault = false;
        data.encrypted = false;
        ConfigHelper.save(data);
    }
}

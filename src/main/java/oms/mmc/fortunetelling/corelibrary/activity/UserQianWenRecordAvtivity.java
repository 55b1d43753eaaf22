/*
 * Lists saved lot texts from a private preferences file. Each key is parsed as a millisecond time
 * into a TreeMap. The map is read in descending order, so the newest comes first, and each line is
 * the formatted time, two spaces, then the stored value.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 我的签文: the lots kept by the lot modules (preferences "lingji_user_record_qianwen", keyed by the
 * time saved), newest first.
 */
public class UserQianWenRecordAvtivity extends BaseLingjiActivity {
    @Override
    protected void initTitle(TextView titleView) {
        titleView.setText(R.string.lingji_qianwen_record_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_user_record);
        ListView listView = (ListView) findViewById(R.id.lingji_list_view);
        listView.setEmptyView(findViewById(R.id.lingji_list_empty));
        // TreeMap keeps the keys sorted by number; preference keys are unique, so no entry
        // overwrites another.
        TreeMap<Long, String> records = new TreeMap<>();
        for (Map.Entry<String, ?> e : getSharedPreferences("lingji_user_record_qianwen", Context.MODE_PRIVATE).getAll().entrySet()) {
            try {
                // A key that is not a whole number is skipped. Any value type is shown through
                // String.valueOf.
                records.put(Long.parseLong(e.getKey()), String.valueOf(e.getValue()));
            } catch (NumberFormatException ignored) {
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<String> items = new ArrayList<>();
        // Keys 100 and 200 list as 200 first, then 100.
        for (Map.Entry<Long, String> e : records.descendingMap().entrySet()) {
            items.add(format.format(new Date(e.getKey())) + "  " + e.getValue());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }
}

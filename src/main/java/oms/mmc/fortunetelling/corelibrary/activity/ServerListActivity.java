/*
 * Base for drawer lists fed by one request. Subclasses give a layout, which must contain
 * lingji_list_view and lingji_list_empty, and a URL. onCreate binds the list to the items array
 * and sends the request. The success callback passes the body to show, which parses it, hands the
 * raw content to onContent and appends one line per item.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velviria.base.http.HttpManager;
import com.velviria.base.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.api.HttpCallback;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;

/**
 * A drawer screen that lists, for the signed-in user, what the backend answers at {@link #getUrl()}
 * ({"status", "content": [ {title | name | content}… ]}), one line per item.
 */
abstract class ServerListActivity extends BaseLingjiActivity {
    ListView listView;
    TextView emptyView;
    /**
     * Backs the ArrayAdapter directly, so after it changes the adapter must be notified before the
     * list redraws.
     */
    final List<String> items = new ArrayList<>();

    abstract int getLayoutId();

    abstract String getUrl();

    /** The answer's content, as received (before listing). */
    void onContent(String content) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        listView = (ListView) findViewById(R.id.lingji_list_view);
        emptyView = (TextView) findViewById(R.id.lingji_list_empty);
        // The empty view shows until items arrive, and it stays if the request fails or returns no
        // items.
        listView.setEmptyView(emptyView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        UserInfo user = UserManager.getInstance().getUserInfo();
        HttpRequest.Builder builder = new HttpRequest.Builder(getUrl());
        // With no signed-in user the request still goes out, with userid 0.
        builder.addParam("userid", user != null ? user.getId() : 0).addParam("type", "1");
        HttpManager.getInstance(this).send(builder.build(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                show(result);
            }
        });
    }

    void show(String result) {
        try {
            JSONObject answer = new JSONObject(result);
            // Any status other than 1, including a missing one that optInt reads as 0, leaves the
            // list untouched.
            if (answer.optInt("status") != 1) {
                return;
            }
            // When content is an array, optString gives its JSON text, so onContent receives the
            // array as a string.
            onContent(answer.optString("content"));
            JSONArray list = answer.optJSONArray("content");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // The line is the title, else name, else content, else an empty string. For
                // example, {"name":"A"} lists as "A".
                items.add(item.optString("title", item.optString("name", item.optString("content"))));
            }
        } catch (Exception e) {
            // A parse error skips the notify, so rows already appended are not redrawn here.
            return;
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }
}

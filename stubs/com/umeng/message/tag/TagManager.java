// Stand-in for the Umeng push SDK (com.umeng.message): the device's tag list. Tags are kept in
// this device's preferences; nothing is sent off the machine.
package com.umeng.message.tag;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class TagManager {
    private static final String KEY_TAGS = "tags";

    public interface ListCallback {
        void onResult(boolean success, List<String> tags);
    }

    public interface UpdateCallback {
        void onResult(boolean success);
    }

    private final SharedPreferences prefs;

    public TagManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Hands the stored tags to the callback (an empty list when none were added). */
    public void list(ListCallback callback) {
        String stored = prefs.getString(KEY_TAGS, "");
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(stored)) {
            tags.addAll(Arrays.asList(stored.split(",")));
        }
        callback.onResult(true, tags);
    }

    /** Adds the tags to the stored set; empty tags and tags holding a comma are refused. */
    public void update(UpdateCallback callback, String... tags) {
        Set<String> all = new LinkedHashSet<>();
        String stored = prefs.getString(KEY_TAGS, "");
        if (!TextUtils.isEmpty(stored)) {
            all.addAll(Arrays.asList(stored.split(",")));
        }
        if (tags != null) {
            for (String tag : tags) {
                if (TextUtils.isEmpty(tag) || tag.contains(",")) {
                    callback.onResult(false);
                    return;
                }
                all.add(tag);
            }
        }
        prefs.edit().putString(KEY_TAGS, TextUtils.join(",", all)).apply();
        callback.onResult(true);
    }
}

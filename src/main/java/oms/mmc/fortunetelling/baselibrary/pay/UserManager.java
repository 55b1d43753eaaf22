package oms.mmc.fortunetelling.baselibrary.pay;

import android.content.BroadcastReceiver;

import oms.mmc.fortunetelling.baselibrary.model.UserInfo;

/**
 * The signed-in user as the modules see it (through BaseLingJiApplication.getUserManager()).
 */
public interface UserManager {

    /** The signed-in user's profile, or null when nobody is signed in. */
    UserInfo getUserInfo();

    /** The same as {@link #getUserInfo()}. */
    UserInfo getUser();

    /** The same as {@link #getUserInfo()}. */
    UserInfo getCurrentUser();

    /** True while a user is signed in. */
    boolean isEnabled();

    /** Reloads the profile from the server; listeners hear of it when it changed. */
    void refresh();

    /** The same as {@link #refresh()}. */
    void refreshUser();

    /** The app's channel name. */
    String getChannel();

    /** An online parameter ("" when it has none). */
    String getConfigValue(String key);

    /** Hears each change of the signed-in user or their profile. */
    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);
}

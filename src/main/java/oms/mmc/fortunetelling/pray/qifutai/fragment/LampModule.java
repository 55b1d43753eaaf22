/*
 * Static starters for the lamp screens, each launched from the given fragment so that results come
 * back to that fragment. Renewing passes the lamp's id as list_id under the caller's request code.
 * Opening passes nothing and asks for no result. The wish screen also answers under the caller's
 * request code.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import oms.mmc.fortunetelling.pray.qifutai.activity.MakeWishActivity;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.qifumingdeng.QiFuMainActivity;

/** What the lamp screens' buttons start: the lamp module (renew one lamp, or its entry) and the wish screen. */
final class LampModule {
    private LampModule() {
    }

    static void renew(Fragment fragment, UserLamp lamp, int requestCode) {
        // A null lamp starts nothing.
        if (lamp == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), QiFuMainActivity.class);
        intent.putExtra("list_id", lamp.getLamp_id());
        fragment.startActivityForResult(intent, requestCode);
    }

    static void open(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), QiFuMainActivity.class));
    }

    static void wish(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MakeWishActivity.class), requestCode);
    }
}

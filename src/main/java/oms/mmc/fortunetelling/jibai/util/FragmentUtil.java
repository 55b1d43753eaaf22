/*
 * Swaps the fragment in one container view for another, after checking that both the manager and
 * the fragment are non-null.
 */
package oms.mmc.fortunetelling.jibai.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentUtil {
    public static void replaceFragment(FragmentManager supportFragmentManager, Fragment replaceFragment, int viewId) {
        CommonUtil.requireNonNull(supportFragmentManager);
        CommonUtil.requireNonNull(replaceFragment);
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(viewId, replaceFragment);
        // commit() schedules the change rather than applying it at once, and it throws
        // IllegalStateException if called after the activity's state has been saved.
        transaction.commit();
    }
}

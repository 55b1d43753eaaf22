/*
 * Lazily built static cache of fragments keyed by an int type, so each type is built once and
 * reused until clearCache drops the map.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.util.SparseArray;

public final class FragmentCache {
    private static SparseArray<BaseFragment> fragmentCache;

    public static BaseFragment getFragment(int type) {
        // The map is created on the first call and again after clearCache sets it to null.
        if (fragmentCache == null) {
            fragmentCache = new SparseArray<>();
        }
        BaseFragment fragment = fragmentCache.get(type);
        if (fragment == null) {
            // Type 0 builds YunChengNextYearFragment with false and type 1 with true.
            switch (type) {
                case 0:
                    fragment = YunChengNextYearFragment.newInstance(false);
                    break;

                case 1:
                    fragment = YunChengNextYearFragment.newInstance(true);
                    break;

                default:
                    break;
            }

            fragmentCache.put(type, fragment);

        }
        return fragment;
    }

    public static void clearCache() {
        if (fragmentCache != null && fragmentCache.size() >= 0) {
            fragmentCache.clear();
            fragmentCache = null;
        }
    }

}

/*
 * Generic activity that shows one BaseFragment chosen by class through intent extras: the class to
 * create, its arguments bundle, extra window flags and a theme. newIntent and startFragment build
 * that intent, using -1 to mean none for flags and theme. On a fresh start, onCreate builds the
 * fragment before the superclass creation runs, and getMainFragment returns it.
 */
package oms.mmc.fortunetelling.baselibrary.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.util.AppConfig;
import oms.mmc.fortunetelling.baselibrary.container.BaseContainerActivity;

public class FragmentDisplayActivity extends BaseContainerActivity {
    public static final String DISPLAY_FRAGMENT_DATA = "display_fragment_data"; // 启动参数 Data
    public static final String DISPLAY_FRAGMENT_CLAZZ = "display_fragment_clazz"; // 启动参数 Fragment
    public static final String DISPLAY_FRAGMENT_WINDOW_FLAG = "display_fragment_window_flag"; // 启动参数
    public static final String DISPLAY_FRAGMENT_THEME = "display_fragment_theme"; // 启动参数 theme

    private BaseFragment fragment = null;

    /**
     * Unlike startFragment, it sets no theme extra. onCreate reads the missing extra as -1, so the
     * result is the same.
     */
    public static Intent newIntent(Context from, Class<?> fragmentClazz, Bundle data) {
        Intent intent = new Intent(from, FragmentDisplayActivity.class);
        intent.putExtra(DISPLAY_FRAGMENT_DATA, data);
        intent.putExtra(DISPLAY_FRAGMENT_CLAZZ, fragmentClazz);
        intent.putExtra(DISPLAY_FRAGMENT_WINDOW_FLAG, -1);
        return intent;
    }

    public static void startFragment(Context from, Class<?> fragmentClazz, Bundle data) {
        Intent intent = new Intent(from, FragmentDisplayActivity.class);
        intent.putExtra(DISPLAY_FRAGMENT_DATA, data);
        intent.putExtra(DISPLAY_FRAGMENT_CLAZZ, fragmentClazz);
        intent.putExtra(DISPLAY_FRAGMENT_WINDOW_FLAG, -1);
        intent.putExtra(DISPLAY_FRAGMENT_THEME, -1);
        from.startActivity(intent);
    }

    private boolean initFragment() {
        // Reads the field, so on a fresh activity this is null and the intent is parsed. A
        // fragment that is already held skips straight to returning true.
        BaseFragment fragment = getMainFragment();
        if (fragment == null) {
            Intent intent = getIntent();
            // -1 means no flags. Any other value is ORed into the window attributes, for example 4
            // with existing flags 1 gives 5.
            int flags = intent.getIntExtra(DISPLAY_FRAGMENT_WINDOW_FLAG, -1);
            if (flags != -1) {
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.flags |= flags;
            }

            Class<?> fragmentClazz = (Class<?>) intent.getSerializableExtra(DISPLAY_FRAGMENT_CLAZZ);
            if (fragmentClazz != null) {
                try {
                    // The class needs a no-argument constructor the activity can call. Any failure
                    // to create it is logged and returns false, and so does an object that is not
                    // a BaseFragment.
                    Object obj = fragmentClazz.newInstance();
                    if (obj != null && obj instanceof BaseFragment) {
                        fragment = (BaseFragment) obj;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    AppConfig.logError(e.getMessage(), e);
                    return false;
                }
            } else {
                return false;
            }

            Bundle data = intent.getBundleExtra(DISPLAY_FRAGMENT_DATA);
            if (data != null) {
                // Without the data extra, the fragment gets no arguments at all.
                fragment.setArguments(data);
            }

        }
        this.fragment = fragment;
        return true;
    }

    @Override
    public BaseFragment getMainFragment() {
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On restore the intent is not parsed again, and the fragment field stays null here.
        if (savedInstanceState != null) {
            // nothing
        } else {
            if (!initFragment()) {
                // super.onCreate must still run before finish, because an activity's onCreate has
                // to call through to it. The activity then closes without showing a fragment.
                super.onCreate(savedInstanceState);
                finish();
                return;
            }
        }
        Intent intent = getIntent();
        // The theme has to be set before super.onCreate so it applies when views are created. A
        // value of -1 keeps the default theme.
        int layoutId = intent.getIntExtra(DISPLAY_FRAGMENT_THEME, -1);
        if (layoutId != -1) {
            setTheme(layoutId);
        }
        super.onCreate(savedInstanceState);
    }



}

package oms.mmc.app.almanac.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A drawer that slides in vertically: children whose layout_gravity is TOP or BOTTOM are drawers
 * (closed at first), the others are content. A drawer slides in from its edge when opened.
 */
public class DrawerLayout extends FrameLayout {

    private static final long SLIDE_MILLIS = 250L;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private static int verticalGravity(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
    }

    private static boolean isDrawer(View child) {
        int g = verticalGravity(child);
        return g == Gravity.TOP || g == Gravity.BOTTOM;
    }

    /** The drawer whose vertical gravity is that of the given gravity, or null. */
    public View a(int gravity) {
        int wanted = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && verticalGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** Closes every open drawer. */
    public void b() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                child.animate().cancel();
                child.setTranslationY(0);
                child.setVisibility(View.GONE);
            }
        }
    }

    /** Whether a drawer is open. */
    public boolean c() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Opens the given drawer. */
    public void d(View drawer) {
        if (!isDrawer(drawer)) {
            throw new IllegalArgumentException("View " + drawer + " is not a drawer");
        }
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        drawer.setTranslationY(verticalGravity(drawer) == Gravity.BOTTOM ? getHeight() : -getHeight());
        drawer.animate().translationY(0).setDuration(SLIDE_MILLIS);
    }

    /** The name of a gravity, as the messages about drawers give it. */
    public static String b(int gravity) {
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            return "TOP";
        }
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            return "BOTTOM";
        }
        return Integer.toHexString(gravity);
    }
}

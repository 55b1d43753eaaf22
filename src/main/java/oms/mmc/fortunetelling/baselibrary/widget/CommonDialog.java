package oms.mmc.fortunetelling.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** A dialog without a title bar whose whole look comes from its content layout. */
public class CommonDialog extends Dialog {
    /** What the dialog acts on (e.g. the bag a pay dialog pays for). */
    public Object tag;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setDialogLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    public void setLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    /**
     * Lets the content layout draw the whole dialog: clear window background, centred, 85% of the
     * screen width, as high as the content.
     */
    public void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}

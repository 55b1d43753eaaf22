/*
 * Plays the send-off animation for a bag while asking the order helper to delete it, then reports
 * the outcome in a dialog. onCreate reads the FBag from the intent and fades and shrinks its image
 * over three seconds. It then posts BagReturnFlashAnimator on the flame image after 200 ms and
 * calls BagOrderHelper.deleteBag with BagReturnPayCallback. returnSuccess and returnFail set the
 * alphaDone and scaleDone flags, and showResultDialog shows the outcome. The back key is swallowed
 * for as long as the activity is shown.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.order.BagOrderHelper;
import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.LanguageUtils;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

/**
 * <p>Function:送出新年袋的Activity，含有对动画效果的处理和显示</p>
 * <p/>
 * Detail:送出过程中屏蔽返回键<br>
 */
public class BagReturnActivity extends BagBaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView leftButton, detailImage;
    ImageView fireImage;
    private FBag bag;
    private int bagId, bagType;
    //动画是否完成的标记
    boolean alphaDone = false, scaleDone = false;
    /**
     * Starts true and is cleared by onFireAnimationStarted; nothing here sets it back.
     */
    boolean backEnabled = true;

    /**
     * 显示送出结果的对话框，result为0时表示成功
     */
    static void showResultDialog(BagReturnActivity activity, int result) {
        // Skipped when the activity is already finishing, because a dialog cannot be shown on a
        // window that is going away.
        if (!activity.isFinishing()) {
            CommonDialog dialog = new CommonDialog(activity);
            // The dialog cannot be closed by an outside touch or by back; it closes only through
            // the OK button, whose BagReturnExitListener receives both the activity and the
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.fortunebag_dialog_no_message);
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // The width is the display width less 29 dp, leaving a margin on the sides.
            attributes.width = defaultDisplay.getWidth() - LanguageUtils.dipToPx(activity, 29.0F);
            dialog.getWindow().setAttributes(attributes);
            ((TextView) dialog.findViewById(R.id.title))
                    .setText(result == 0 ? R.string.FortuneBag_bag_return_ok : R.string.FortuneBag_bag_return_fail);
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new BagReturnExitListener(activity, dialog));
            // INVISIBLE rather than GONE keeps the cancel button's space in the layout.
            dialog.findViewById(R.id.btn_cancel).setVisibility(View.INVISIBLE);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fortunebag_activity_bag_return);
        //获取数据
        Bundle mBundle = getIntent().getExtras();
        // The id and type come from the FBag itself, not from the ext_data_1 and ext_data_2
        // extras; the intent must carry an FBag under ext_data_3.
        bag = (FBag) mBundle.get("ext_data_3");
        bagId = bag.bagID;
        bagType = bag.bagType;
        fireImage = (ImageView) findViewById(R.id.img_return_fire);
        leftButton = (ImageView) findViewById(R.id.toolbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.FortuneBag_bag_return);
        detailImage = (ImageView) findViewById(R.id.img_detail);
        //设置要送出的袋图标
        detailImage.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_" + bagId + "_" + bagType));
        //记录开始时间
        startTime = System.currentTimeMillis();
        //获取屏幕尺寸
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        // midX and midY are the full screen width and height, and the pivot is half of each: a
        // 1080 x 1920 screen gives (540, 960), measured from the image's own top-left corner.
        int midX = display.widthPixels;
        int midY = display.heightPixels;
        //渐变，由1变到0
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        //缩放以屏幕中心为心
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, midX / 2, (float) (midY * 0.5));
        //创建动画集合
        AnimationSet animationSet = new AnimationSet(false);
        //设置结束后保持结束的效果
        animationSet.setFillAfter(true);
        //加入两个动画
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        //设置动画持续时间
        animationSet.setDuration(3000);
        //启动动画
        detailImage.startAnimation(animationSet);

        //延时启动火焰效果
        hideRunnable = new BagReturnFlashAnimator(BagReturnActivity.this);
        // hideRunnable is kept in a field so that onDestroy can remove it if the activity goes
        // away before it runs.
        fireImage.postDelayed(hideRunnable, 200);
        //提交送出请求，结果在回调中处理
        BagOrderHelper.deleteBag(BagReturnActivity.this.getApplication(), bag, new BagReturnPayCallback(BagReturnActivity.this));
    }

    /** The backend took the return; the flame poll then shows the success dialog. */
    void returnSuccess() {
        // Only alphaDone is set here and only scaleDone in returnFail(), so the two flags record
        // success and failure separately.
        alphaDone = true;
    }

    /** The return failed; the flame poll then shows the failure dialog. */
    void returnFail() {
        scaleDone = true;
    }

    /** Shows the result dialog (0 success). */
    void returnFail(int result) {
        // Overload that takes a result code: 0 shows the success text, and any other value shows
        // the failure text.
        showResultDialog(this, result);
    }

    void onFireAnimationStarted() {
        backEnabled = false;
    }

    private Runnable hideRunnable;
    /**
     * Wall-clock milliseconds recorded in onCreate, when the animations start.
     */
    long startTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fireImage.removeCallbacks(hideRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键时不做处理
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Every back-key press is consumed whatever backEnabled holds, so back cannot leave
            // this screen; other keys get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

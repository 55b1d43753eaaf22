/*
 * Screen where the buyer writes names and a wish message on a bag and seals it. onCreate reads the
 * bag ID, the variant, the paid FBag and a mode from the extras; in mode 1 it reloads the label
 * saved for that payment ID and locks the names already filled in. The Next button checks the
 * inputs, then saveLabel encrypts the label into preferences under the payment ID, marks the
 * screen as saved so Back no longer leaves it, and starts the FoldingLayout fold. The fold
 * listener and the fly-away animation that follows each receive this activity.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.Bean.UserLabel;
import oms.mmc.FortuneBag.UI.View.FoldingLayout;
import oms.mmc.FortuneBag.order.BagOrderHelper;
import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.crypto.CryptoUtil;
import oms.mmc.util.LanguageUtils;
import oms.mmc.lingji.plug.R;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

public class BagDealActivity extends BagBaseActivity implements View.OnClickListener{
    private TextView titleText;
    private ImageView leftButton;
    private TextView rightButton;
    private ImageView bagImage;
    private View secondEditView;
    private TextView tipText;
    TextView messageText;
    private EditText firstNameEdit;

    private EditText secondNameEdit;

    /**
     * 0 for one name, 1 when the second name field is shown; only bag ID 1 switches it, in
     * onCreate.
     */
    private int nameMode = 0;//是否有两个名字输入

    private UserLabel userLabel;

    FoldingLayout foldLayout; //文件合起的动画

    int bagID;
    int bagType;
    FBag bag;
    /**
     * 1 means a label for this payment may already exist and is reloaded; any other value,
     * including a missing extra, starts blank.
     */
    int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fortunebag_activity_bag_deal);

        Bundle bundle = getIntent().getExtras();
        bagID = bundle.getInt("ext_data_1",0);
        bagType = bundle.getInt("ext_data_2", 0);
        // The bag must be present by the time the label is saved, because saveLabel keys the
        // stored label by its payID.
        bag = (FBag) bundle.get("ext_data_3");//FBag支付信息
        mode = bundle.getInt("ext_data_4",0);
        if(mode == 1 && bag != null){
            // The payment ID is turned into a string key, the same key saveLabel writes under.
            userLabel = BagOrderHelper.getUserLabel(this, bag.payID + "");
        }

        leftButton = (ImageView) findViewById(R.id.toolbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(R.string.FortuneBag_write_message);

        rightButton = (TextView) findViewById(R.id.toolbar_right_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.FortuneBag_toolbar_next);
        rightButton.setOnClickListener(this);

        bagImage = (ImageView) findViewById(R.id.img_bag_image);
        // The drawable is looked up by a name built from the bag ID and variant, e.g. bag 3
        // variant 1 loads fortunebag_image_3_1.
        bagImage.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_"+bagID +"_"+ bagType));

        firstNameEdit = (EditText) findViewById(R.id.et_bag_first_name);
        messageText = (TextView) findViewById(R.id.textview_buy_bag);
        messageText.setOnClickListener(this);
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Only bag 1 takes two names: it relabels the first tip, shows the second field and sets
        // nameMode so that validation and saving include it.
        if(bagID == 1){
            tipText = (TextView) findViewById(R.id.tv_bag_first_tip);
            tipText.setText(R.string.FortuneBag_bag_write_man);
            secondEditView = findViewById(R.id.second_edit_view);
            secondEditView.setVisibility(View.VISIBLE);
            secondNameEdit = (EditText) findViewById(R.id.et_bag_second_name);
            nameMode = 1;
        }

        foldLayout = (FoldingLayout) findViewById(R.id.foldinglayout);

        // Prefilled names are disabled so a reopened label keeps them, while an empty stored name
        // stays editable. secondNameEdit is null except for bag 1, hence the null check.
        if(mode == 1 && userLabel != null){
            if(!TextUtils.isEmpty(userLabel.userName)){
                firstNameEdit.setText(userLabel.userName);
                firstNameEdit.setEnabled(false);
            }

            if(!TextUtils.isEmpty(userLabel.user2Name)&& secondNameEdit != null){
                secondNameEdit.setText(userLabel.user2Name);
                secondNameEdit.setEnabled(false);
            }
        }
    }

    /**
     * 锦囊飞出的动画
     */
    static void startFlyAwayAnimation(BagDealActivity activity){
        FoldingLayout layout = activity.foldLayout;
        // The pivot is the horizontal centre, a quarter of the way down, so the rotation swings
        // around the upper part of the bag.
        layout.setPivotX(layout.getWidth() / 2);
        layout.setPivotY(layout.getHeight() / 4);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator rotation = ObjectAnimator.ofFloat(layout, "rotation", 0.0F, 90.0F);
        // X runs left and back: for a 400 px wide layout it goes 0, -300, 0 (integer halving, then
        // 100 more).
        ObjectAnimator translationX = ObjectAnimator.ofFloat(layout, "TranslationX",
                0.0F, -layout.getWidth() / 2 - 100, 0.0F);
        // Y rises by 58.1% of the screen height plus half the width: on a 1920 px screen with a
        // 400 px layout it ends near -1315.5 px.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(layout, "TranslationY",
                0.0F, -screenHeight * 0.581F - layout.getWidth() / 2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(layout, "ScaleX", 1.0F, 0.6F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(layout, "ScaleY", 1.0F, 0.6F);
        // All six animators share the 2000 ms linear timing, so the bag turns, shrinks and fades
        // while it rises.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(layout, "Alpha", 1.0F, 0.7F, 0.0F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotation, translationX, translationY, scaleX, scaleY, alpha);
        set.setDuration(2000L);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new DealAnimationEndListener(activity));
        set.start();
    }

    /** The fold has finished: the bag flies away. */
    static void onDealStateChanged(BagDealActivity activity) {
        startFlyAwayAnimation(activity);
    }

    /**
     * Created on first need and then reused, so repeated invalid taps show the same dialog and its
     * button listeners are attached only once.
     */
    CommonDialog dialog = null;

    private void showNoMessageDialog() {
        if(dialog == null){
            dialog = new CommonDialog(this);
            dialog.setDialogLayout(R.layout.fortunebag_dialog_no_message);
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog is as wide as the display less 29 dp, leaving a margin at the sides.
            params.width = display.getWidth() - LanguageUtils.dipToPx(this, 29.0F);
            dialog.getWindow().setAttributes(params);
            dialog.findViewById(R.id.btn_ok).setOnClickListener(
                    new BagDealConfirmListener(this));
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(
                    new BagDealCancelListener(this));
        }
        dialog.show();
    }

    /**
     * Set once the label is stored; from then on Back and the left toolbar button no longer leave
     * the screen. Nothing in this class resets it.
     */
    private boolean saved = false;
    /**
     * 保存
     */
    final void saveLabel(){

        //保存用户数据
        if(userLabel == null){
            // A label loaded in mode 1 is updated in place, so its otherMessage survives the save.
            userLabel = new UserLabel();
        }
        userLabel.userName = firstNameEdit.getText().toString();
        // In one-name mode user2Name is left untouched, keeping any value it already had.
        if(nameMode == 1){
            userLabel.user2Name = secondNameEdit.getText().toString();
        }
        userLabel.message = messageText.getText().toString();

        //加密后按支付ID保存
        SharedPreferences preferences = getSharedPreferences("fortunebag_user_label", MODE_PRIVATE);
        // The label's JSON text is encrypted before it is written. The key is the payment ID as a
        // string, matching what BagOrderHelper.getUserLabel is given when the label is read back.
        String encoded = CryptoUtil.encrypt(userLabel.toJson().toString());
        // apply changes the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putString(""+bag.payID, encoded).apply();
        saved = true;

        foldLayout.setDuration(2000);
        // The listener is installed before the fold starts, so the end of the fold can reach this
        // activity.
        foldLayout.setOnFoldListener(new BagDealStateListener(this));

        //开始折叠动画
        FoldingLayout layout = foldLayout;
        // A fold that is already running is left alone, so a second call does not restart it.
        if(!layout.isAnimating){
            if(layout.interpolator == null){
                layout.interpolator = new LinearInterpolator();
            }
            // The next frame is current plus direction, wrapped into the frames array: with 3
            // frames, current 2 and direction 1 gives 3, which wraps to 0; current 0 and direction
            // -1 gives -1, which wraps to 2.
            layout.targetIndex = layout.currentIndex + layout.direction;
            if(layout.targetIndex < 0){
                layout.targetIndex = layout.frames.length - 1;
            }
            if(layout.targetIndex > layout.frames.length - 1){
                layout.targetIndex = 0;
            }
            // Frames are passed in display order: a forward fold goes current to target, and any
            // other direction goes target to current.
            if(layout.direction == 1){
                layout.setFoldFrames(layout.frames[layout.currentIndex], layout.frames[layout.targetIndex]);
            }else{
                layout.setFoldFrames(layout.frames[layout.targetIndex], layout.frames[layout.currentIndex]);
            }
            layout.prepareFold();
            layout.invalidate();
            // The flag also blocks re-entry through the check above; startTime is stamped last,
            // just before the redraw request.
            layout.isAnimating = true;
            layout.startTime = System.currentTimeMillis();
            layout.invalidate();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //保存中则拦截返回键
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // After saving, Back is consumed so the fold and fly-away run to their end.
            if(saved){
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.toolbar_left_btn){
            // The left button does nothing once the label is saved.
            if(!saved)
                finish();

        }else if(v.getId() == R.id.toolbar_right_btn){
            // An empty first name or an empty message shows the reminder dialog instead of saving.
            // The placeholder counts as no message.
            if(TextUtils.isEmpty(firstNameEdit.getText()) || TextUtils.isEmpty(messageText.getText())
                    || messageText.getText().toString().equals(getString(R.string.FortuneBag_bag_write))){
                showNoMessageDialog();
            }else{
                // In two-name mode the second name is required as well.
                if(nameMode == 1 && TextUtils.isEmpty(secondNameEdit.getText())){
                    showNoMessageDialog();
                }else{
                    saveLabel();
                }
            }

        }else if(v.getId() == R.id.textview_buy_bag){
            // Full-screen editor for the message. Its left button only dismisses it, and
            // NameSaveListener receives the text field and the dialog to take the entry.
            final Dialog dialog = new Dialog(this,R.style.FbDialogFullscreen);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.fortunebag_dialog_write, null);
            EditText message = (EditText) dialogView.findViewById(R.id.tv_message);
            // The placeholder text is not copied in, so the editor opens empty for a new message.
            if(!messageText.getText().toString().equals(getString(R.string.FortuneBag_bag_write)))
                message.setText(messageText.getText());
            ((TextView)dialogView.findViewById(R.id.toolbar_title)).setText(R.string.FortuneBag_write_message);
            TextView rigth = (TextView) dialogView.findViewById(R.id.toolbar_right_btn);
            dialogView.findViewById(R.id.toolbar_left_btn).setOnClickListener(
                    new DialogDismissListener(this, dialog));
            rigth.setText(R.string.FortuneBag_bag_ok);
            rigth.setVisibility(View.VISIBLE);
            rigth.setOnClickListener(new NameSaveListener(this, message, dialog));
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog is sized to the whole display.
            params.width = display.getWidth() ;
            params.height = display.getHeight() ;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        }
    }

}

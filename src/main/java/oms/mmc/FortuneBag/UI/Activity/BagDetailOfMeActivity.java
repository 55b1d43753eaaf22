/*
 * Shows a bag the user already owns: its front image, a tinted back with a pattern, and the saved
 * names and message on a flippable view. The FBag arrives as ext_data_3, and its payment ID loads
 * the stored label; when another screen reports a changed label, the label is reloaded and shown
 * again. Results go back to the caller as codes 1 and 2. Save first asks for storage write
 * permission and hands the outcome to BagDetailShareCallback. On first run a guide image and masks
 * cover the screen until tapped.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.Bean.UserLabel;
import oms.mmc.FortuneBag.UI.View.FlipLayout;
import oms.mmc.FortuneBag.order.BagOrderHelper;
import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.FortuneBag.util.FirstRunChecker;
import oms.mmc.util.LanguageUtils;
import oms.mmc.lingji.plug.R;
import oms.mmc.permissionshelper.PermissionsHelper;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

public class BagDetailOfMeActivity extends BagBaseActivity implements View.OnClickListener {

    TextView messageText;
    private TextView manText;
    private TextView womanText;
    private TextView returnButton;

    private TextView titleText;
    private TextView saveButton;
    private ImageView toolbarLeftButton;

    private ImageView bagImage;
    private ImageView backHuawenImage;
    private AppCompatImageView bagImageBack;

    FBag bag;
    UserLabel userLabel;
    int bagID;
    int bagType;
    /**
     * True while the edit scroll view is meant to be shown; Back then hides that view instead of
     * leaving.
     */
    boolean editing = false;
    ScrollView editScroll;
    ImageView guideImage;
    View maskView;
    private View maskView2;
    private PermissionsHelper permissionHelper;

    float touchLastX;
    float touchLastY;
    float touchStartX;
    float touchStartY;

    //锦囊背面的颜色
    int[][] backColors = {{-469163, -1121897}, {-209698, -608303},
            {-1023646, -496581}, {-12500671, -11645362},
            {-9894, -930484}, {-5319701, -4528396},
            {-420474, -1015687}, {-660252, -1116695},
            {-3290035, -5651596}, {-404011, -606019},
            {-404011, -606019}, {-5729574, -9609811}};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fortunebag_activity_detail_of_me);

        returnButton = (TextView) findViewById(R.id.btn_return);
        Bundle bundle = getIntent().getExtras();
        // The extra is required: its bag ID and variant are read straight away.
        bag = (FBag) bundle.get("ext_data_3");
        bagID = bag.bagID;
        bagType = bag.bagType;
        // The payment ID as a string is the preferences key the label was saved under.
        userLabel = BagOrderHelper.getUserLabel(this, bag.payID + "");
        returnButton.setOnClickListener(this);

        toolbarLeftButton = (ImageView) findViewById(R.id.toolbar_left_btn);
        toolbarLeftButton.setVisibility(View.VISIBLE);
        toolbarLeftButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getStringArray(R.array.fb_name)[bagID]);

        bagImage = (ImageView) findViewById(R.id.img_bag_image);
        backHuawenImage = (ImageView) findViewById(R.id.img_bag_image_back_huawen);
        bagImageBack = (AppCompatImageView) findViewById(R.id.img_bag_image_back);

        bagImage.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_"+bagID +"_"+ bagType));

        saveButton = (TextView) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        flipLayout =(FlipLayout) findViewById(R.id.flip_view);

        editScroll = (ScrollView) findViewById(R.id.edit_xuyuan);
        messageText = (TextView) findViewById(R.id.tv_message);
        manText = (TextView) findViewById(R.id.tv_man);
        womanText = (TextView) findViewById(R.id.tv_woman);

        editScroll.setOnTouchListener(new BagDetailTouchListener(this));

        // Runs only after all the text views are found, since it writes into them.
        fillLabel();

        flipLayout.setOnFlipListener(new BagDetailGuideListener(this));

        backHuawenImage.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_back_huawen"+bagType));
        // Each of the 12 rows belongs to a bag ID and holds one tint for variant 0 and one for
        // variant 1, e.g. bag 3 variant 1 uses backColors[3][1]. Mutating the drawable keeps the
        // tint off other users of the same image.
        bagImageBack.getDrawable().mutate().setColorFilter(backColors[bagID][bagType], PorterDuff.Mode.SRC_ATOP);

        // Only on first run are the guide and the second mask shown; the first mask gets a
        // listener, but its visibility is left as the layout sets it.
        if(FirstRunChecker.isFirstRun(this)){
            guideImage = (ImageView) findViewById(R.id.img_yindao);
            maskView = findViewById(R.id.img_mask);
            maskView2 = findViewById(R.id.img_mask2);
            guideImage.setVisibility(View.VISIBLE);
            maskView2.setVisibility(View.VISIBLE);

            guideImage.setOnClickListener(this);
            maskView2.setOnClickListener(this);
            maskView.setOnClickListener(this);

            guideImage.setImageResource(R.drawable.fortunebag_yindao1);
        }
    }

    private void fillLabel(){
        // Names are filled in only when there is a message, and the second name only for bag 1.
        // With no message the placeholder text appears and the name views keep their layout text.
        if(userLabel != null && !TextUtils.isEmpty(userLabel.message)){
            messageText.setText(userLabel.message);
            if(!TextUtils.isEmpty(userLabel.userName))
                manText.setText(userLabel.userName);
            if(bagID == 1 && !TextUtils.isEmpty(userLabel.user2Name))
                womanText.setText(userLabel.user2Name);
        }else{
            messageText.setText(R.string.FortuneBag_bag_write);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // From the screen started with code 100: result 2 is passed on and this screen closes,
        // while result 1 is passed on and the screen stays open.
        if(requestCode == 100){

            if(resultCode == 2){
                setResult(2, null);
                finish();
            }else if(resultCode == 1){
                setResult(1, null);
            }

        }else if(requestCode == 200){

            // From code 200, result 1 means the label changed: it is read back from storage,
            // redrawn, and the caller is told with result 2.
            if(resultCode == 1){
                userLabel = BagOrderHelper.getUserLabel(this, bag.payID + "");
                fillLabel();
                setResult(2, null);
            }
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // Back first closes the editor; a second Back then leaves the screen.
            if(editing){
                editScroll.setVisibility(View.GONE);
                editing = false;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_return){
           // A new confirm dialog is built on each tap. It reuses the no-message layout with its
           // title changed to the return question, and its OK and Cancel listeners get both the
           // activity and this dialog.
           final CommonDialog dialog = new CommonDialog(this);
            dialog.setContentView(R.layout.fortunebag_dialog_no_message);
            ((TextView)dialog.findViewById(R.id.title)).setText(R.string.FortuneBag_bag_return_ask);

            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog is as wide as the display minus 29 dp.
            params.width = display.getWidth() - LanguageUtils.dipToPx(this, 29.0F);
            dialog.getWindow().setAttributes(params);
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new BagDetailReturnListener(this, dialog));
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new BagDetailDismissListener(this, dialog));

            dialog.show();
        }else if(v.getId() == R.id.toolbar_left_btn){
            finish();

        }else if(v.getId() == R.id.btn_save){
            if (permissionHelper == null) {
                permissionHelper = new PermissionsHelper();
            }
            permissionHelper.callback = new BagDetailShareCallback(this);
            permissionHelper.activity = this;
            // Uses request code 100 with the storage write permission; the result reaches the
            // helper through onRequestPermissionsResult below.
            permissionHelper.requestPermissions(this, 100, new String[]{""}, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }else if(v.getId() == R.id.img_yindao || v.getId() == R.id.img_mask || v.getId() == R.id.img_mask2){
            // A tap on the guide or on either mask hides all three together.
            guideImage.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            maskView2.setVisibility(View.GONE);
        }
    }

    FlipLayout flipLayout;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the helper created in the save branch. A recreated activity has
        // none yet, so it is set up here the same way.
        if (permissionHelper == null) {
            permissionHelper = new PermissionsHelper();
            permissionHelper.callback = new BagDetailShareCallback(this);
            permissionHelper.activity = this;
        }
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

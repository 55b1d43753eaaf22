/*
 * Shows and edits the signed-in user's profile. onCreate binds the views and shows a loading
 * dialog; if UserManager has cached UserInfo, fillUserInfo copies it into the labels, attaches
 * click listeners and closes that dialog. Every tap reaches the single onClick, which dispatches
 * on view id: rows open other screens or dialogs, and the radio buttons inside the work and
 * marriage dialogs route back to onClick to send a full profile update. Avatar changes arrive as
 * activity results: a camera or gallery result is cropped into a fresh temp file held in
 * outputUri, and the crop result is decoded, shown and uploaded.
 */
package oms.mmc.fortunetelling.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import com.velviria.core.log.LogUtil;

import oms.mmc.fortunetelling.baselibrary.api.HttpApi;
import oms.mmc.fortunetelling.baselibrary.api.RequestManager;
import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.dao.DaoItem;
import oms.mmc.fortunetelling.baselibrary.model.UserInfo;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.ImageUtil;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.activity.ModifyUserActivity;
import oms.mmc.fortunetelling.corelibrary.core.UserManager;
import oms.mmc.permissionshelper.PermissionsHelper;
import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.widget.DatePickerPopup;
import oms.mmc.widget.OnLunarDateSetListener;

public class UserInfoActivity extends BaseLingjiActivity implements View.OnClickListener{

    /**
     * Request codes that onActivityResult switches on; each must equal the code used when the
     * camera, crop or gallery screen was launched, or its result is ignored.
     */
    private final int MODE_CAMERA = 1;
    private final int MODE_CROP = 2;
    private final int MODE_GALLERY = 3;

    /**
     * Key and value put on the ModifyUserActivity intent: the name row sends TYPE_KEY mapped to
     * NAME_KEY.
     */
    private static String TYPE_KEY = "type";
    private static String NAME_KEY = "name";
    private static String EMAIL_KEY = "email";

    private LinearLayout iconLayout, nameLayout, sexLayout, workLayout,
            marriageLayout, emailLayout, phoneLayout;
    private Button logoutButton;
    ImageView iconView;
    private TextView nameText, idText, dateText, sexText, workText, marriageText,
            emailText, emailUnbindText, phoneText, phoneUnbindText, modifyPwText;

    private String emailValue = "";
    private String mobileValue = "";

    /**
     * Copied from UserInfo in fillUserInfo. A verified flag of 0 leaves the email or phone row
     * tappable for binding, and an unbound flag of 0 hides that row's unbind link.
     */
    private int emailVerified, phoneVerified, emailUnbound, phoneUnbound;

    private DatePickerPopup datePicker;
    private CommonDialog workDialog;
    private CommonDialog marriageDialog;

    /**
     * Never assigned in this class; onActivityResult crops from it after a camera result and shows
     * a toast instead when it is still null.
     */
    Uri photoUri;
    /**
     * Temp file the cropper writes into. It is replaced on every camera or gallery result and read
     * back in the crop branch, so a crop result only makes sense after one of those results in the
     * same instance.
     */
    private Uri outputUri;
    private Bitmap photoBitmap;

    LoadingDialog loadingView;

    UserManager userManager;
    UserInfo userInfo;
    public HttpApi dataHelper;

    Calendar calendar = Calendar.getInstance();

    private UserInfoReceiver userObserver;

    private PermissionsHelper permissionHelper;

    private String action = "";

    /**
     * Dereferences userInfo without a check, so callers must make sure it is non-null, as onCreate
     * does. It also creates datePicker, and only here does the date label get its click listener,
     * so the picker exists whenever the label can be tapped.
     */
    final void fillUserInfo() {
        // The portrait is requested here and delivered to UserInfoHeadCallback, which receives
        // this activity.
        userManager.loadPortrait(new UserInfoHeadCallback(this));
        datePicker = new DatePickerPopup(UserInfoActivity.this, dateSetListener);

        nameText.setText(userInfo.getName());
        idText.setText(userInfo.getUserName());

        int year = userInfo.getYear();
        int month = userInfo.getMonth();
        int day = userInfo.getDay();
        int hour = userInfo.getHour();

        emailVerified = userInfo.getVerifyemail();
        phoneVerified = userInfo.getVerifyPhone();
        emailUnbound = userInfo.getUnBindEmail();
        phoneUnbound = userInfo.getUnBindMobilephone();
       // The four values fill the format placeholders of the string resource in order; for
       // example, 1990, 5, 12, 8 are passed as year, month, day, hour.
       String dateString = getString(R.string.lingji_modifyinfo_time_format, year, month, day, hour);
        dateText.setText(dateString);

        int sex = userInfo.getSex();
        // Only 0 and 1 map to labels; any other value leaves sexText as the layout set it.
        if (sex == 0) {
            sexText.setText(R.string.lingji_community_rank_male);
        } else if (sex == 1) {
            sexText.setText(R.string.lingji_community_rank_famale);
        }

        // Work codes 0 to 7 each pick a label; values outside that range leave workText unchanged.
        // The same codes drive the dialog preselection and the updateWork calls in onClick.
        int work = userInfo.getWork();
        if (work == 0) {
            workText.setText(R.string.lingji_modifyinfo_worked);
        } else if (work == 1) {
            workText.setText(R.string.lingji_modifyinfo_working);
        } else if (work == 2) {
            workText.setText(R.string.lingji_modifyinfo_worked2);
        } else if (work == 3) {
            workText.setText(R.string.lingji_modifyinfo_worked3);
        } else if (work == 4) {
            workText.setText(R.string.lingji_modifyinfo_worked4);
        } else if (work == 5) {
            workText.setText(R.string.lingji_modifyinfo_worked5);
        } else if (work == 6) {
            workText.setText(R.string.lingji_modifyinfo_worked6);
        } else if (work == 7) {
            workText.setText(R.string.lingji_modifyinfo_worked7);
        }

        // Love codes 0 to 3 pick a label, matching the marriage dialog buttons; other values leave
        // the text unchanged.
        int love = userInfo.getLove();
        if (love == 0) {
            marriageText.setText(R.string.lingji_community_merray);
        } else if (love == 1) {
            marriageText.setText(R.string.lingji_community_single);
        } else if (love == 2) {
            marriageText.setText(R.string.lingji_community_loving);
        } else if (love == 3) {
            marriageText.setText(R.string.lingji_community_norecord);
        }

        iconLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        marriageLayout.setOnClickListener(this);
        modifyPwText.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        emailUnbindText.setOnClickListener(this);
        phoneUnbindText.setOnClickListener(this);

        // Accounts flagged third_party lose the password-change entry and the user id row.
        if (UserManager.getInstance().getBoolean("third_party")) {
            modifyPwText.setVisibility(View.GONE);
            UserInfoActivity.this.findViewById(R.id.lingji_userinfo_userid).setVisibility(View.GONE);
        }

        mobileValue = userInfo.getMobilePhone();
        // An empty value or the literal "0" counts as no phone: the row shows the bind prompt and
        // the unbind link is hidden. Otherwise an unverified number is shown after the prompt in
        // the lingji_userinfo_text1 colour, and a verified one is shown alone with the unbind
        // link.
        if (SdkVersionUtils.isEmpty(mobileValue) || mobileValue.equals("0")) {
            phoneText.setText(getString(R.string.lingji_userinfo_bindemail));
            phoneText.setFocusable(true);
            phoneUnbindText.setVisibility(View.GONE);
        } else {
            if (phoneVerified == 0) {
                phoneText.setText(getString(R.string.lingji_userinfo_bindemail) + mobileValue);
                phoneText.setTextColor(UserInfoActivity.this.getResources().getColor(R.color.lingji_userinfo_text1));
            } else {
                phoneText.setText(mobileValue);
                phoneUnbindText.setVisibility(View.VISIBLE);
            }
            phoneText.setFocusable(false);
        }

        // Only an unverified phone row gets this listener, which opens BindPhoneActivity; a
        // verified row is made unclickable.
        if (phoneVerified == 0) {
            phoneLayout.setOnClickListener(this);
        } else {
            phoneLayout.setClickable(false);
        }

        // Runs after the block above, so phoneUnbound 0 hides a link that the verified branch had
        // just shown; the link stays only when a number is present and both flags are non-zero.
        if (phoneUnbound == 0) {
            phoneUnbindText.setVisibility(View.GONE);
        }

        emailValue = userInfo.getEmail();
        // Same scheme as the phone row, but the literal string "null" is what counts as absent.
        if (SdkVersionUtils.isEmpty(emailValue) || emailValue.equals("null")) {
            emailText.setText(getString(R.string.lingji_userinfo_bindemail));
            emailText.setFocusable(true);
            emailUnbindText.setVisibility(View.GONE);
        } else {
            if (emailVerified == 0) {
                emailText.setText(getString(R.string.lingji_userinfo_bindemail) + emailValue);
                emailText.setTextColor(UserInfoActivity.this.getResources().getColor(R.color.lingji_userinfo_text1));
            } else {
                emailText.setText(emailValue);
                emailUnbindText.setVisibility(View.VISIBLE);
            }
            emailText.setFocusable(false);
        }

        // As with the phone row, only an unverified email row opens EmailCheckActivity on tap.
        if (emailVerified == 0) {
            emailLayout.setOnClickListener(this);
        } else {
            emailLayout.setClickable(false);
        }

        // Applied last, so emailUnbound 0 overrides the VISIBLE set in the verified branch.
        if (emailUnbound == 0) {
            emailUnbindText.setVisibility(View.GONE);
        }
        // Closes the loading dialog that onCreate opened, after every label has been filled.
        loadingView.dismiss();
    }

    /**
     * Field initializers run when the object is built, so this listener exists before fillUserInfo
     * passes it to the DatePickerPopup.
     */
    public OnLunarDateSetListener dateSetListener = new UserInfoDateSetListener(UserInfoActivity.this);

    public ResultCallback<ApiResult> callback = new UserInfoHeadUploadCallback(UserInfoActivity.this);


    @Override
    protected final void initTitle(TextView mTextTitle) {
        super.initTitle(mTextTitle);
        mTextTitle.setText(R.string.lingji_title_userinfo);
    }


    /**
     * <p>提交新的职业并关闭职业对话框</p>
     */
    private void updateWork(int work) {

        // Sends the whole profile again with only work replaced. Name, sex and love come from the
        // cached userInfo, the credentials come from userManager, and the remaining text argument
        // is empty. UserInfoUpdateCallback handles the reply.
        HttpApi.registerProfile(userManager.getValue("userid"), userManager.getValue("password"),
                userInfo.getName(), userInfo.getSex() + "", work + "", userInfo.getLove() + "", "",
                new UserInfoUpdateCallback(this));

        // Closed as soon as the request is sent, without waiting for the reply; each tap on the
        // work row builds a new dialog anyway.
        if(workDialog!= null){
            workDialog.dismiss();
            workDialog = null;
        }
    }

    private void updateLove(int love){
        // Mirrors updateWork, but replaces love and sends the cached work value.
        HttpApi.registerProfile(userManager.getValue("userid"), userManager.getValue("password"), userInfo.getName(),
                userInfo.getSex() + "", userInfo.getWork() + "", love + "", "", new UserInfoUpdateCallback(UserInfoActivity.this));
        // Debug builds only: logs userid, name, sex, work and the new love value joined with no
        // separators.
        if(LogUtil.DEBUG) {
            LogUtil.log("", userManager.getValue("userid") + userInfo.getName() + userInfo.getSex() + userInfo.getWork() + love);
        }
        if(marriageDialog != null){
            marriageDialog.dismiss();
            marriageDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than the three constants fall through without any action.
        switch (requestCode) {
            case MODE_CAMERA:
                // A new temp file is chosen even when the capture failed or was cancelled,
                // replacing any earlier outputUri.
                outputUri = Uri.fromFile(ImageUtil.getTempFile());
                if (resultCode == RESULT_OK) {
                    if (photoUri != null) {
                        ImageUtil.crop(this, photoUri, outputUri);
                    } else {
                        Toast.makeText(this, getString(oms.mmc.lingji.plug.R.string.jibai_qingsu_camera1), Toast.LENGTH_SHORT).show();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, getString(oms.mmc.lingji.plug.R.string.jibai_qingsu_camera2), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(oms.mmc.lingji.plug.R.string.jibai_qingsu_camera3), Toast.LENGTH_SHORT).show();
                }
                break;

            case MODE_CROP:

                if (resultCode == RESULT_OK) {
                    // The cropped image is decoded from outputUri and shown at once, and the
                    // upload starts with an empty argument array, so the preview changes before
                    // the upload result is known.
                    photoBitmap = ImageUtil.getBitmap(this, UserInfoActivity.this.outputUri);
                    iconView.setImageBitmap(photoBitmap);
                    HeadImageUploadTask update = new HeadImageUploadTask(UserInfoActivity.this, photoBitmap);
                    update.start(new String[0]);
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, getString(oms.mmc.lingji.plug.R.string.jibai_qingsu_crop1), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(oms.mmc.lingji.plug.R.string.jibai_qingsu_crop2), Toast.LENGTH_SHORT).show();
                }
                break;

            case MODE_GALLERY:

                outputUri = Uri.fromFile(ImageUtil.getTempFile());
                if (resultCode == RESULT_OK) {
                    String file = ImageUtil.getImagePath(this, data.getData());
                    Uri uri = Uri.parse("file:///" + file);
                    if (uri != null) {
                        ImageUtil.crop(this, uri, outputUri);
                    } else {
                        Toast.makeText(this, getString(oms.mmc.lingji.plug.R.string.jibai_qingsu_gallery1), Toast.LENGTH_SHORT).show();
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, getString(oms.mmc.lingji.plug.R.string.jibai_qingsu_gallery2), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(oms.mmc.lingji.plug.R.string.jibai_qingsu_gallery3), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the rows, the dialog radio buttons and the unbind links, chosen by
        // view id. The work and marriage dialog buttons come back here as well, so their ids must
        // stay distinct from the row ids.
        if(v.getId() == R.id.lingji_userinfo_modifyPW){
            //修改密码
            Intent in = new Intent(this, ChangeUserPWActivity.class);
            startActivity(in);
        }else if(v.getId() == R.id.lingji_userinfo_icon_layout){
            //修改头像
            permissionHelper.callback = new UserInfoPermissionCallback(UserInfoActivity.this);
            permissionHelper.activity = this;
            permissionHelper.requestPermissions(this, 100, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }else if(v.getId() == R.id.lingji_userinfo_name_layout){
            //修改名字
            Intent nameIntent = new Intent(this, ModifyUserActivity.class);
            nameIntent.putExtra(TYPE_KEY, NAME_KEY);
            startActivity(nameIntent);
        }else if(v.getId() == R.id.lingji_userinfo_sex_layout){
            //性别
            CommonDialog sexDialog = new CommonDialog(this);
            sexDialog.setContentView(R.layout.lingji_modify_userinfo_sex_dialog);

            RadioButton rb1 = (RadioButton) sexDialog.findViewById(R.id.lingji_userinfo_dialog_rb1);
            rb1.setText(R.string.lingji_community_rank_male);
            rb1.setOnClickListener(new GenderZeroClickListener(this, rb1, sexDialog));

            RadioButton rb2 = (RadioButton) sexDialog.findViewById(R.id.lingji_userinfo_dialog_rb2);
            rb2.setText(R.string.lingji_community_rank_famale);
            rb2.setOnClickListener(new GenderOneClickListener(this, rb2, sexDialog));

            // Any sex value other than 0 preselects the second button.
            if (userInfo.getSex() == 0) {
                rb1.setChecked(true);
            } else {
                rb2.setChecked(true);
            }

            sexDialog.show();

        }else if (v.getId() == R.id.lingji_userinfo_work_layout) {
            //职业
            workDialog = new CommonDialog(this);
            workDialog.setContentView(R.layout.lingji_modify_userinfo_work_dalog);

            RadioButton rb1 = (RadioButton) workDialog.findViewById(R.id.lingji_userinfo_dialog_rb1);
            RadioButton rb2 = (RadioButton) workDialog.findViewById(R.id.lingji_userinfo_dialog_rb2);
            RadioButton rb3 = (RadioButton) workDialog.findViewById(R.id.lingji_userinfo_dialog_rb3);
            RadioButton rb4 = (RadioButton) workDialog.findViewById(R.id.lingji_userinfo_dialog_rb4);
            RadioButton rb5 = (RadioButton) workDialog.findViewById(R.id.lingji_userinfo_dialog_rb5);
            RadioButton rb6 = (RadioButton) workDialog.findViewById(R.id.lingji_userinfo_dialog_rb6);
            RadioButton rb7 = (RadioButton) workDialog.findViewById(R.id.lingji_userinfo_dialog_rb7);
            RadioButton rb8 = (RadioButton) workDialog.findViewById(R.id.lingji_userinfo_dialog_rb8);

            rb1.setOnClickListener(this);
            rb3.setOnClickListener(this);
            rb4.setOnClickListener(this);
            rb5.setOnClickListener(this);
            rb6.setOnClickListener(this);
            rb7.setOnClickListener(this);
            rb8.setOnClickListener(this);
            rb2.setOnClickListener(this);


            workDialog.show();

            // The preselection is applied after show(); values outside 0 to 7 leave no button
            // checked.
            int work = userInfo.getWork();
            switch (work) {
                case 0:
                    rb1.setChecked(true);
                    break;
                case 1:
                    rb2.setChecked(true);
                    break;
                case 2:
                    rb3.setChecked(true);
                    break;
                case 3:
                    rb4.setChecked(true);
                    break;
                case 4:
                    rb5.setChecked(true);
                    break;
                case 5:
                    rb6.setChecked(true);
                    break;
                case 6:
                    rb7.setChecked(true);
                    break;
                case 7:
                    rb8.setChecked(true);
                    break;
            }

        } else if (v.getId() == R.id.lingji_userinfo_marriage_layout) {


            //恋爱状况
            marriageDialog = new CommonDialog(this);
            marriageDialog.setContentView(R.layout.lingji_modify_userinfo_marriage_dialog);

            RadioButton rb1 = (RadioButton) marriageDialog.findViewById(R.id.lingji_userinfo_lovedialog_rb1);
            RadioButton rb2 = (RadioButton) marriageDialog.findViewById(R.id.lingji_userinfo_lovedialog_rb2);
            RadioButton rb3 = (RadioButton) marriageDialog.findViewById(R.id.lingji_userinfo_lovedialog_rb3);
            RadioButton rb4 = (RadioButton) marriageDialog.findViewById(R.id.lingji_userinfo_lovedialog_rb4);

            rb1.setOnClickListener(this);
            rb2.setOnClickListener(this);
            rb3.setOnClickListener(this);
            rb4.setOnClickListener(this);

            // Preselects the current love code 0 to 3; any other value leaves no button checked.
            int love = userInfo.getLove();
            switch (love) {
                case 0:
                    rb1.setChecked(true);
                    break;
                case 1:
                    rb2.setChecked(true);
                    break;
                case 2:
                    rb3.setChecked(true);
                    break;
                case 3:
                    rb4.setChecked(true);
                    break;
            }

            marriageDialog.show();

        } else if(v.getId() == R.id.lingji_userinfo_email_layout){

            //Email
            Intent intent = new Intent(this, EmailCheckActivity.class);
            startActivity(intent);
        }else if(v.getId() == R.id.lingji_userinfo_phone_layout){
            //Phone
            Intent in = new Intent(this, BindPhoneActivity.class);
            // The phone row opens the bind screen in MODE_BIND.
            in.putExtra(BindPhoneActivity.EXTRA_MODE, BindPhoneActivity.MODE_BIND);
            startActivity(in);

        }else if(v.getId() == R.id.lingji_userinfo_logout){
            //注销
            userManager.logout();
            final DaoItem nopayitem = new DaoItem();
            nopayitem.name = "nopay_order";
            nopayitem.value = "";
            nopayitem.flag = false;
            ConfigHelper.save(nopayitem);
            final DaoItem payitem = new DaoItem();
            payitem.name = "pay_order";
            payitem.value = "";
            payitem.flag = false;
            final DaoItem prizedata = new DaoItem();
            prizedata.name = "prize_data";
            prizedata.value = "";
            prizedata.flag = false;
            final DaoItem userinfoitem = new DaoItem();
            userinfoitem.name = "";
            userinfoitem.value = "";
            userinfoitem.flag = false;
            finish();
        }else if( v.getId() == R.id.lingji_userinfo_date){
            // Shown from the window's decor view at the bottom centre. datePicker is created in
            // fillUserInfo, the same method that attaches this listener.
            datePicker.show(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0);
        }else if(v.getId() == R.id.lingji_userinfo_dialog_rb1){

            //职业
            updateWork(0);

        }else if(v.getId() ==  R.id.lingji_userinfo_dialog_rb2){
            // Work buttons rb1 to rb8 map in order to codes 0 to 7 (here rb2 gives 1), matching
            // fillUserInfo's labels and the preselection switch.
            updateWork(1);

        }else if(v.getId() == R.id.lingji_userinfo_dialog_rb3){
            updateWork(2);
        }else if(v.getId() == R.id.lingji_userinfo_dialog_rb4){
            updateWork(3);
        }else if(v.getId() == R.id.lingji_userinfo_dialog_rb5){
            updateWork(4);
        }else if(v.getId() == R.id.lingji_userinfo_dialog_rb6){
            updateWork(5);
        }else if(v.getId() == R.id.lingji_userinfo_dialog_rb7){
            updateWork(6);
        }else if(v.getId() == R.id.lingji_userinfo_dialog_rb8){
            updateWork(7);
        }else if( v.getId() == R.id.lingji_userinfo_lovedialog_rb1){

            //恋爱状况
            updateLove(0);

        }else if(v.getId() == R.id.lingji_userinfo_lovedialog_rb2){

            // Love buttons lovedialog rb1 to rb4 map in order to codes 0 to 3 (here rb2 gives 1).
            updateLove(1);

        }else if(v.getId() == R.id.lingji_userinfo_lovedialog_rb3){
            updateLove(2);
        }else if(v.getId() == R.id.lingji_userinfo_lovedialog_rb4){
            updateLove(3);
        } else if(v.getId() == R.id.lingji_userinfo_email_unbind) {
            /**
             * 解绑邮箱
             */
        	Toast.makeText(UserInfoActivity.this, "", Toast.LENGTH_SHORT).show();
        	// The address is read from the label. It equals the bare address only in the verified
        	// state, and that is the only state in which fillUserInfo leaves this link visible.
        	String email  = emailText!=null?emailText.getText().toString().trim():"";
        	ActivityOptionsCompat options =
        			ActivityOptionsCompat.makeCustomAnimation(this, oms.mmc.lingji.plug.R.anim.lingji_slide_bottom_up, oms.mmc.lingji.plug.R.anim.lingji_slide_bottom_down);
        	Intent it = new Intent(UserInfoActivity.this,UnBindEmailActivity.class);
        	it.putExtra(UnBindEmailActivity.EXTRA_EMAIL, email);
        	// Starts the unbind screen with a slide-up animation, and this branch also closes the
        	// profile screen.
        	ActivityCompat.startActivity(this,it, options.toBundle());
        	finish();
        }else if(v.getId() == R.id.lingji_userinfo_phone_unbind){
            /**
             * 解绑手机
             */
        	Toast.makeText(UserInfoActivity.this, "", Toast.LENGTH_SHORT).show();
        	// The number is read from the label, which holds the bare number whenever this link is
        	// visible, because fillUserInfo shows the link only for a verified, unbound-enabled
        	// phone. Unlike the email branch, the profile screen stays open.
        	String phone  = phoneText!=null?phoneText.getText().toString().trim():"";
        	ActivityOptionsCompat options =
        			ActivityOptionsCompat.makeCustomAnimation(this, oms.mmc.lingji.plug.R.anim.lingji_slide_bottom_up, oms.mmc.lingji.plug.R.anim.lingji_slide_bottom_down);
        	Intent it = new Intent(UserInfoActivity.this,UnBindPhoneActivity.class);
        	it.putExtra(UnBindPhoneActivity.EXTRA_PHONE, phone);
        	ActivityCompat.startActivity(this,it, options.toBundle());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_userinfo_layout);
        // Must come before UserManager.getInstance below.
        UserManager.init(getApplicationContext());

        permissionHelper = new PermissionsHelper();


        Intent actionIntent = getIntent();
        action = actionIntent.getAction();

        userManager = UserManager.getInstance();
        userInfo = userManager.getUserInfo();

        userObserver = new UserInfoReceiver(this);
        dataHelper = RequestManager.getApi();
        // Registers the receiver built from this activity; onDestroy unregisters it.
        UserManager.registerObserver(this, userObserver);

        loadingView = new LoadingDialog(this);
        // Shown before the views are bound; fillUserInfo closes it when it runs.
        loadingView.show();

        iconLayout = (LinearLayout) findViewById(R.id.lingji_userinfo_icon_layout);
        nameLayout = (LinearLayout) findViewById(R.id.lingji_userinfo_name_layout);
        sexLayout = (LinearLayout) findViewById(R.id.lingji_userinfo_sex_layout);
        workLayout = (LinearLayout) findViewById(R.id.lingji_userinfo_work_layout);
        marriageLayout = (LinearLayout) findViewById(R.id.lingji_userinfo_marriage_layout);
        emailLayout = (LinearLayout) findViewById(R.id.lingji_userinfo_email_layout);
        phoneLayout = (LinearLayout) findViewById(R.id.lingji_userinfo_phone_layout);
        iconView = (ImageView) findViewById(R.id.lingji_userinfo_icon);
        nameText = (TextView) findViewById(R.id.lingji_userinfo_name);
        idText = (TextView) findViewById(R.id.lingji_userinfo_id);
        dateText = (TextView) findViewById(R.id.lingji_userinfo_date);
        sexText = (TextView) findViewById(R.id.lingji_userinfo_sex);
        workText = (TextView) findViewById(R.id.lingji_userinfo_work);
        marriageText = (TextView) findViewById(R.id.lingji_userinfo_marriage);
        emailText = (TextView) findViewById(R.id.lingji_userinfo_email);
        emailUnbindText = (TextView) findViewById(R.id.lingji_userinfo_email_unbind);
        phoneText = (TextView) findViewById(R.id.lingji_userinfo_phone);
        phoneUnbindText = (TextView) findViewById(R.id.lingji_userinfo_phone_unbind);
        modifyPwText = (TextView) findViewById(R.id.lingji_userinfo_modifyPW);
        logoutButton = (Button) findViewById(R.id.lingji_userinfo_logout);

        // setFlags replaces all paint flags with underline alone, so anti-aliasing is switched
        // back on by the next call.
        emailUnbindText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        emailUnbindText.getPaint().setAntiAlias(true);//抗锯齿

        phoneUnbindText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        phoneUnbindText.getPaint().setAntiAlias(true);//抗锯齿

        // With no cached UserInfo, fillUserInfo is skipped: no labels are filled, no row listeners
        // are attached, and the loading dialog stays up.
        if (userInfo != null) {
        	fillUserInfo();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerObserver in onCreate.
        if (userObserver != null) {
            UserManager.unregisterObserver(this, userObserver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, including returns from the edit, bind and
        // password screens started from onClick.
        userManager.refresh();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer to permissionHelper, which received its callback and activity in
        // onClick before the request.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

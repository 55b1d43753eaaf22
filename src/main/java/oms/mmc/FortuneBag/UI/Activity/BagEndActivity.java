/*
 * Shows the bag just handled together with five randomly chosen other bags, and lets the user open
 * one of them, go to their bag list, or save the image. onCreate reads the bag index, style and
 * object from the intent and fills recommendIndexes with five distinct random indexes. It then
 * sets up the toolbar, the title and the six images, whose drawable names are built from index and
 * style. The save button asks for storage permission through PermissionsHelper, and the answer is
 * handed back to the helper in onRequestPermissionsResult.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.lingji.plug.R;
import oms.mmc.permissionshelper.PermissionsHelper;

/**
 * <p>Function:显示新年袋的Activity，并推荐五个新年袋</p>
 * <p/>
 * Detail:推荐的五个新年袋互不重复，且不同于传入的新年袋<br>
 */
public class BagEndActivity extends BagBaseActivity implements View.OnClickListener {
    private TextView titleView, rightButton;
    private ImageView leftButton, bagImage,
            recommendImage1, recommendImage2,
            recommendImage3, recommendImage4, recommendImage5;
    //存放推荐的五个新年袋的编号
    private int[] recommendIndexes = {-1, -1, -1, -1, -1};
    //存放五个新年袋的样式
    private int[] recommendStyles = {1, 1, 1, 1, 1};
    private TextView saveButton;
    /**
     * bagIndex also indexes the fb_name string array for the title, so it must lie within that
     * array's bounds.
     */
    int bagIndex, bagStyle;
    FBag bag;
    /**
     * Created on the first save click and then reused; its callback and activity are assigned
     * again on every save click.
     */
    private PermissionsHelper permissionHelper;


    /**
     * Opens the detail screen for the chosen recommendation and finishes this one, so back does
     * not return here.
     */
    private void startDetail(int bagID, int bagType) {
        Intent i = new Intent(BagEndActivity.this, BagDetailActivity.class);
        i.putExtra("ext_data_1", bagID);
        i.putExtra("ext_data_2", bagType);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below are ignored.
        int id = v.getId();
        if (id == R.id.toolbar_left_btn) {
            finish();
        } else if (id == R.id.toolbar_right_btn) {
            startActivity(new Intent(BagEndActivity.this, BagsOfMeActivity.class));
            finish();
        } else if (id == R.id.img_tuijian_1) {
            // Each recommendation image maps to the same slot in recommendIndexes and
            // recommendStyles; every style is 1, so each recommendation opens in style 1.
            startDetail(recommendIndexes[0], recommendStyles[0]);
        } else if (id == R.id.img_tuijian_2) {
            startDetail(recommendIndexes[1], recommendStyles[1]);
        } else if (id == R.id.img_tuijian_3) {
            startDetail(recommendIndexes[2], recommendStyles[2]);
        } else if (id == R.id.img_tuijian_4) {
            startDetail(recommendIndexes[3], recommendStyles[3]);
        } else if (id == R.id.img_tuijian_5) {
            startDetail(recommendIndexes[4], recommendStyles[4]);
        } else if (id == R.id.tv_save) {
            if (permissionHelper == null) {
                permissionHelper = new PermissionsHelper();
            }
            permissionHelper.callback = new BagEndShareCallback(BagEndActivity.this);
            permissionHelper.activity = BagEndActivity.this;
            // Request code 100 ties this request to the result that arrives in
            // onRequestPermissionsResult.
            permissionHelper.requestPermissions(BagEndActivity.this, 100, new String[]{""}, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fortunebag_activity_bag_end);
        //获取数据
        Bundle mBundle = getIntent().getExtras();
        // getExtras is used without a null check, so the activity must be started with extras;
        // missing int keys fall back to 0, and ext_data_3 must hold an FBag or the cast fails.
        bagIndex = mBundle.getInt("ext_data_1", 0);
        bagStyle = mBundle.getInt("ext_data_2", 0);
        bag = (FBag) mBundle.get("ext_data_3");
        Random random = new Random();
        //产生五个新年袋，每个单独判断
        for (int i = 0; i < recommendIndexes.length; i++) {
            // Candidates are 0 to 11. A candidate equal to bagIndex or to any filled slot is
            // rejected and the same slot is drawn again. Unfilled slots hold -1, which never
            // matches. Example: bagIndex 3, slots {7, -1, -1, -1, -1}, i = 1: tmp 7 breaks at j =
            // 0, j stays below 5, i is decremented and the for loop brings it back to 1 for a new
            // draw; tmp 9 runs j up to 5 and is stored.
            int tmp = random.nextInt(12);
            boolean flag = true;
            int j = 0;
            //若成功进行则跳出循环
            while (flag && j < recommendIndexes.length) {
                //若跟初始页面一致则重新进行
                if (tmp == bagIndex) {
                    // Breaking leaves j below the array length, which marks this draw as rejected.
                    break;
                }
                //若出现重复则重新进行
                if (tmp == recommendIndexes[j]) {
                    break;
                }
                ++j;
            }
            //若未重新进行则赋值于对应的位置
            if (j == recommendIndexes.length) {
                // At least eleven values other than bagIndex exist and at most four slots are
                // filled, so a free value always remains and the retries end.
                recommendIndexes[i] = tmp;
            } else {
                //若重新进行则重新赋值
                --i;
            }
        }
        leftButton = ((ImageView) findViewById(R.id.toolbar_left_btn));
        rightButton = ((TextView) findViewById(R.id.toolbar_right_btn));
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.FortuneBag_mybags);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        //解析string数组获得对应的文字
        String[] names = getResources().getStringArray(R.array.fb_name);
        titleView.setText(names[bagIndex]);
        //计算六张图片对应的drawable id
        bagImage = (ImageView) findViewById(R.id.img_bag_image);
        recommendImage1 = (ImageView) findViewById(R.id.img_tuijian_1);
        recommendImage2 = (ImageView) findViewById(R.id.img_tuijian_2);
        recommendImage3 = (ImageView) findViewById(R.id.img_tuijian_3);
        recommendImage4 = (ImageView) findViewById(R.id.img_tuijian_4);
        // Drawables are looked up by name as fortunebag_image_<index>_<style>; for example, index
        // 4 and style 1 give fortunebag_image_4_1.
        recommendImage5 = (ImageView) findViewById(R.id.img_tuijian_5);
        //设置选中袋图标
        bagImage.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_" + bagIndex + "_" + bagStyle));
        //设置第一个推荐袋图标
        recommendImage1.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_" + recommendIndexes[0] + "_" + recommendStyles[0]));
        //设置第二个推荐袋图标
        recommendImage2.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_" + recommendIndexes[1] + "_" + recommendStyles[1]));
        //设置第三个推荐袋图标
        recommendImage3.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_" + recommendIndexes[2] + "_" + recommendStyles[2]));
        //设置第四个推荐袋图标
        recommendImage4.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_" + recommendIndexes[3] + "_" + recommendStyles[3]));
        //设置第五个推荐袋图标
        recommendImage5.setImageResource(BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_" + recommendIndexes[4] + "_" + recommendStyles[4]));
        //五个推荐袋的点击监听
        recommendImage1.setOnClickListener(this);
        recommendImage2.setOnClickListener(this);
        recommendImage3.setOnClickListener(this);
        recommendImage4.setOnClickListener(this);
        recommendImage5.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is normally set by the save click that made the request. A recreated
        // activity has none yet, so it is set up here the same way.
        if (permissionHelper == null) {
            permissionHelper = new PermissionsHelper();
            permissionHelper.callback = new BagEndShareCallback(BagEndActivity.this);
            permissionHelper.activity = BagEndActivity.this;
        }
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Introduction screen for one bag: a pager shows each variant's image and text, the arrow images
 * jump between pages, and the buy button opens the payment dialog inherited from BagPayActivity.
 * The selected page is kept in bagType, so showPayDialog builds an FBag for whichever variant is
 * showing. onPaySuccess then opens BagDealActivity with that bag so the buyer can write the label.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.FortuneBag.BagArrays;
import oms.mmc.FortuneBag.Bean.FBag;
import oms.mmc.FortuneBag.adapter.BagPagerAdapter;
import oms.mmc.FortuneBag.util.BagImageSaver;
import oms.mmc.lingji.plug.R;

/**
 * 锦囊介绍
 *
 */
public class BagDetailActivity extends BagPayActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
    private TextView titleText;
    private ImageView leftButton;
    private TextView buyButton;
    private ViewPager pager;
    private AppCompatImageView leftArrow;
    private AppCompatImageView rightArrow;

    private int[] pageImages;
    private String[] pageTitles;
    private String[] pageDescriptions;

    private int bagID;
    private int bagType;
    private FBag bag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fortunebag_activity_bag_detail);

        Bundle bundle = getIntent().getExtras();
        bagID = bundle.getInt("ext_data_1",0);
        bagType = bundle.getInt("ext_data_2", 0);

        // The page count comes from the string array that BagArrays.nameArrays holds for this bag.
        // One image per page is then looked up by name, e.g. page 2 of bag 4 is
        // fortunebag_image_4_2.
        pageTitles = getResources().getStringArray(BagArrays.nameArrays[bagID]);
        pageDescriptions =  getResources().getStringArray(BagArrays.nameArrays[bagID]);
        pageImages = new int[pageTitles.length];
        for(int i = 0 ; i< pageTitles.length; i++){
            pageImages[i] = BagImageSaver.getResourceId(this, "drawable", "fortunebag_image_"+bagID +"_"+ i);
        }


        leftButton = (ImageView) findViewById(R.id.toolbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(getResources().getStringArray(R.array.fb_name)[bagID]);

        leftArrow = (AppCompatImageView) findViewById(R.id.viewpager_left_btn);;
        rightArrow = (AppCompatImageView) findViewById(R.id.viewpager_right_btn);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        // The arrows show the images of pages 0 and 1, so the array must have at least two
        // entries.
        leftArrow.setImageResource(pageImages[0]);
        rightArrow.setImageResource(pageImages[1]);

        pager = (ViewPager) findViewById(R.id.viewpager_bag_detail);
        pager.addOnPageChangeListener(this);
        pager.setAdapter(new BagPagerAdapter(getSupportFragmentManager(), this, bagID, pageImages, pageDescriptions));
        // ViewPager reports a selection only when the item differs from its current one, which
        // starts at 0, so for variant 0 the arrows are set by hand.
        pager.setCurrentItem(bagType);
        if(bagType == 0){
            updateArrows(bagType);
        }

        buyButton = (TextView) findViewById(R.id.textview_buy_bag);
        buyButton.setOnClickListener(this);
    }

    /**
     * Index 0 clears the left arrow's tint and dims the right one with a translucent black
     * overlay; the last index does the opposite. Any page in between leaves the tints as they
     * were.
     */
    private void updateArrows(int i){
        if(i == 0){
            leftArrow.getDrawable().mutate().setColorFilter(0x00000000, PorterDuff.Mode.SRC_ATOP);
            rightArrow.getDrawable().mutate().setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
        }else if(i == (pageTitles.length - 1) ){
            leftArrow.getDrawable().mutate().setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
            rightArrow.getDrawable().mutate().setColorFilter(0x00000000, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    protected final void onPaySuccess(String result){
        // No ext_data_4 is added, so BagDealActivity reads mode 0 and opens with blank fields.
        super.onPaySuccess(result);
        Intent intent = new Intent(this, BagDealActivity.class);
        intent.putExtra("ext_data_1", bagID);
        intent.putExtra("ext_data_2", bagType);
        intent.putExtra("ext_data_3", bag);
        startActivity(intent);
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public final void onPageSelected(int arg0) {
        // Kept in step with the pager so the next purchase is for the page on screen.
        bagType = arg0;
        updateArrows(arg0);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.textview_buy_bag){

            showPayDialog();

        }else if(v.getId() == R.id.toolbar_left_btn){
            finish();

        }else if(v.getId() == R.id.viewpager_right_btn){
            // The arrows only ever go to page 1 or page 0.
            pager.setCurrentItem(1, true);

        }else if(v.getId() == R.id.viewpager_left_btn){
            pager.setCurrentItem(0, true);
        }
    }

    public final void showPayDialog() {

        // A fresh FBag is built on each tap. payType starts at 0 and payID is the current time in
        // whole seconds, e.g. 5,000,999 ms gives 5000.
        bag = new FBag();
        bag.bagID = this.bagID;
        bag.bagType = this.bagType;
        bag.payType = 0;
        bag.payID = (int)(System.currentTimeMillis()/1000);
        // The tag must be set before show so the dialog pays for this order.
        dialog.tag = bag;
        dialog.show();

    }

}

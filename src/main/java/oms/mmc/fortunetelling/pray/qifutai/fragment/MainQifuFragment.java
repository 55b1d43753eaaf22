/*
 * Renders one altar page of the prayer table and handles its taps. onActivityCreated uses the
 * "position" argument and the host's userGods list to decide whether the page shows a real god or
 * a guest placeholder. It then binds views, wires click handlers and registers two receivers, and
 * calls refreshView, which draws every vessel, the belt and the glow rings from the UserGod
 * record. refreshView first calls updateOfferingStates, which clears offerings not dated today and
 * sets the flags that onClick and startOfferingAnim read. Taps either open dialogs (offering lists
 * built from loadGiftGrid, the god dialog, the wish tips) or start other activities. The static
 * access$ helpers give outside code a way into private members, and onDestroy releases the
 * receivers and the flow view.
 */
package oms.mmc.fortunetelling.pray.qifutai.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velviria.core.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import oms.mmc.util.OnlineConfig;
import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.pay.LocalBroadcastHelper;
import oms.mmc.fortunetelling.baselibrary.pay.UserManager;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.baselibrary.util.DateUtils;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.baselibrary.util.SpUtils;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.baselibrary.widget.DialogHelper;
import oms.mmc.fortunetelling.pray.qifutai.MainActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.QiFuMingDengActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.QifuMallGiftActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.ReWishActivity;
import oms.mmc.fortunetelling.pray.qifutai.activity.WishProgressActivity;
import oms.mmc.fortunetelling.pray.qifutai.adapter.GongPingAdapter;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.dao.GongPing;
import oms.mmc.fortunetelling.pray.qifutai.dao.Lamp;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGod;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserGongPing;
import oms.mmc.fortunetelling.pray.qifutai.dialog.ConfirmDialog;
import oms.mmc.fortunetelling.pray.qifutai.dialog.GongPingHeadRunnable;
import oms.mmc.fortunetelling.pray.qifutai.dialog.WishTipsDialog;
import oms.mmc.fortunetelling.pray.qifutai.dialog.XiangDialog;
import oms.mmc.fortunetelling.pray.qifutai.effect.task.EffectTask;
import oms.mmc.fortunetelling.pray.qifutai.util.BitmapUtil;
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.fortunetelling.pray.qifutai.widget.FlowShapeEntity;
import oms.mmc.fu.view.ShapeEntity;
import oms.mmc.fu.view.ShapeFlowView;
import oms.mmc.lingji.plug.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.widget.graphics.SimpleAnimView;
import oms.mmc.widget.graphics.manager.DrawManager;

public class MainQifuFragment extends BaseLingjiFragment implements View.OnClickListener {
	public static int defaultColumnCount = 3;

	private View shentai0View;
	private ImageView plateView, cupView, deskView, wallpaperView;
	MainActivity activity;
	private ImageView daxian0View, daxian1View, daxian2View;
	private ProgressBar daxian0Progress, daxian1Progress, daxian2Progress;
	private FrameLayout guangquanFrame0, guangquanFrame1, guangquanFrame2;
	private FrameLayout blingFrame0, blingFrame1, blingFrame2;
	private ImageView vase1View, vase2View, xiangView;
	private Animation blingAnim;
	Animation blingFadeAnim1, blingFadeAnim2;
	private View dengView;
	ImageView mingdengView;
	FrameLayout mingdengRootFrame;
	private ImageView starView, tableGlowView, xianGlowView, bottomView,
			newyearEntryView;
	private View shentai1View, shentai2View;

	ImageView glowTop1View, glowTop2View, glowTop3View, glowImage4,
			glowImage5, glowImage6, glowImage7, glowBottom1View,
			glowBottom2View, glowBottom3View, glowBottom4View, glowBottom5View,
			glowBottom6View, glowBottom7View;
	ImageView glowFrameTop1View, glowFrameTop2View, glowFrameTop3View,
			glowFrameTop4View, glowFrameTop5View, glowFrameTop6View,
			glowFrameTop7View;
	private ImageView beltView;

	/**
	 * True when the page has no god of its own. onActivityCreated sets it when userGods is null or
	 * position equals its size, and loadGod sets it when position is at or past the size. A guest
	 * page gets a placeholder UserGod and only a few live click targets.
	 */
	private boolean isGuest;
	private long userId;
	private UserManager userManager;

	private ConfirmDialog qifuDialog;
	CommonDialog xianDialog;
	CommonDialog gongfengDialog;

	/**
	 * The record that every drawing and click branch reads. updateOfferingStates changes it in
	 * place by setting expired flower, fruit and incense ids to -1 and writing stop_days, so those
	 * values last until the record is replaced.
	 */
	UserGod userGod;

	/**
	 * Both flags start true and are recomputed by each updateOfferingStates call from whether the
	 * stored timestamp formats to today's date.
	 */
	boolean isFlowerToday = true;
	private boolean isFruitToday = true;
	/** 0 没有上香，1 上香未超时 */
	int xiangStatus = 0;

	int position;

	private XiangDialog xiangDialog;
	EffectTask drawTask;
	private DrawManager drawManager;
	/**
	 * Holds 0 or 1. refreshView sets it from getDengId and countLampQiFu sets it from the lamps
	 * still burning; attachDrawTask copies it into the draw task.
	 */
	private int dengStatus = 0;
	/**
	 * Whole days between today and the record's update time, set by updateOfferingStates. A value
	 * above 1 records stop days, and refreshView's glow logic skips redrawing when it exceeds 3.
	 */
	private int dayIndex;

	SimpleAnimView prayAnimView;

	/**
	 * Registered only for a real god, with the filter action "action_qifutai_biggift_success";
	 * unregistered in onDestroy.
	 */
	private BiggiftReceiver receiver;
	private RefreshReceiver dataListener;

	/**
	 * Filled lazily by access$2200 and stopped and cleared in onDestroy.
	 */
	ShapeFlowView flowView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates with no parent, so the layout root's layout_ attributes are not resolved
		// against the container.
		return inflater.inflate(R.layout.new_qifu_activity_main, null);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast throws ClassCastException unless the host is MainActivity. Later steps read
		// userGods, userId and selectedBelt from it and call its startWish and
		// onGreatImmortalClick.
		this.activity = (MainActivity) getActivity();
		// getArguments() must be non-null. The position indexes activity.userGods, and the slot
		// one past the end is the guest page; with two gods, positions 0 and 1 show them and
		// position 2 is a guest.
		position = getArguments().getInt("position", 0);
		if (activity.userGods == null || position == activity.userGods.size()) {
			isGuest = true;
		} else {
			isGuest = false;
		}

		shentai0View = findViewById2(R.id.qifu_shentai0);
		shentai1View = findViewById2(R.id.qifu_shentai1);
		shentai2View = findViewById2(R.id.qifu_shentai2);

		wallpaperView = (ImageView) findViewById2(R.id.qifu_wallpaper);
		deskView = (ImageView) findViewById2(R.id.qifu_desk);
		daxian0View = (ImageView) findViewById2(R.id.qifu_daxian0);
		daxian1View = (ImageView) findViewById2(R.id.qifu_daxian1);
		daxian2View = (ImageView) findViewById2(R.id.qifu_daxian2);

		starView = (ImageView) findViewById2(R.id.lingji_qifu_newyear_anim_star);
		tableGlowView = (ImageView) findViewById2(R.id.lingji_qifu_newyear_anim_guangquan_table);
		xianGlowView = (ImageView) findViewById2(R.id.lingji_qifu_newyear_anim_guangquan_xian);
		bottomView = (ImageView) findViewById2(R.id.lingji_qifu_newyear_anim_bottom);

		daxian0Progress = (ProgressBar) findViewById2(R.id.qifu_daxian0_pb);
		daxian1Progress = (ProgressBar) findViewById2(R.id.qifu_daxian1_pb);
		daxian2Progress = (ProgressBar) findViewById2(R.id.qifu_daxian2_pb);

		guangquanFrame0 = (FrameLayout) findViewById2(R.id.lingji_qifutai_guangquan0);
		guangquanFrame1 = (FrameLayout) findViewById2(R.id.lingji_qifutai_guangquan1);
		guangquanFrame2 = (FrameLayout) findViewById2(R.id.lingji_qifutai_guangquan2);

		blingFrame0 = (FrameLayout) findViewById2(R.id.lingji_qifutai_bling0);
		blingFrame1 = (FrameLayout) findViewById2(R.id.lingji_qifutai_bling1);
		blingFrame2 = (FrameLayout) findViewById2(R.id.lingji_qifutai_bling2);

		xiangView = (ImageView) findViewById2(R.id.qifu_xianglu);
		vase1View = (ImageView) findViewById2(R.id.qifu_vase1);
		vase2View = (ImageView) findViewById2(R.id.qifu_vase2);

		plateView = (ImageView) findViewById2(R.id.qifu_plate);
		cupView = (ImageView) findViewById2(R.id.qifu_cup);
		beltView = (ImageView) findViewById2(R.id.qifu_belt);
		dengView = findViewById2(R.id.qifu_deng);

		mingdengView = (ImageView) findViewById2(R.id.qifu_mingdeng);
		mingdengRootFrame = (FrameLayout) findViewById2(R.id.qifu_mingdeng_root);

		prayAnimView = (SimpleAnimView) findViewById2(R.id.qifu_pray_anim);
		newyearEntryView = (ImageView) findViewById2(R.id.qifu_newyear_entry);

		drawManager = prayAnimView.getDrawManager();
		daxian1View.setOnClickListener(this);
		// With an empty god list, every altar item shares one QingxianClickListener instead of
		// this fragment's onClick, so the offering dialogs cannot be reached from this page.
		if (activity.userGods.size() == 0) {
			QingxianClickListener listener = new QingxianClickListener(this);
			xiangView.setOnClickListener(listener);
			vase1View.setOnClickListener(listener);
			vase2View.setOnClickListener(listener);
			plateView.setOnClickListener(listener);
			cupView.setOnClickListener(listener);
			dengView.setOnClickListener(listener);
			beltView.setOnClickListener(listener);
			mingdengView.setOnClickListener(listener);
			newyearEntryView.setOnClickListener(listener);
			// The stored first-light flag defaults to true when it has never been written, so a
			// fresh install animates the belt.
			boolean isFirstLight = (boolean) SpUtils.get(
					BaseLingJiApplication.getApp(), "QIFUTAI_FIRST_BELT_LIGHT", true);
			if (isFirstLight) {
				// With zero gods, position 0 equals the size, so isGuest is already true and
				// startOfferingAnim takes its guest branch, which starts the belt's frame
				// animation.
				startOfferingAnim(5, false);
			}
		} else {
			// Only a real god's page makes the wall and desk tappable. The middle figure was wired
			// above for every page, so a guest page reacts only to the belt and the middle figure.
			if (!isGuest) {
				xiangView.setOnClickListener(this);
				vase1View.setOnClickListener(this);
				vase2View.setOnClickListener(this);
				plateView.setOnClickListener(this);
				cupView.setOnClickListener(this);
				dengView.setOnClickListener(this);
				beltView.setOnClickListener(this);
				wallpaperView.setOnClickListener(this); // 墙壁
				deskView.setOnClickListener(this); // 桌子
				mingdengView.setOnClickListener(this);
				newyearEntryView.setOnClickListener(this);
			} else {
				beltView.setOnClickListener(this);
			}
		}

		// The entry shows only when the remote value is exactly "true" and the page is not a
		// guest. A missing, empty or any other value hides it.
		String easyType = OnlineConfig.getValue(getActivity(), "mmc_qifutai_newyear_switch");
		if (TextUtils.isEmpty(easyType) || !"true".equals(easyType) || isGuest) {
			newyearEntryView.setVisibility(View.GONE);
		} else {
			newyearEntryView.setVisibility(View.VISIBLE);
		}

		userManager = BaseLingJiApplication.getApp().getUserManager();
		// userId stays 0 when nobody is logged in.
		if (userManager.getCurrentUser() != null) {
			userId = userManager.getCurrentUser().getId();
		}
		// The placeholder is built from fixed zeros and -1 values, so the -1 checks in refreshView
		// draw empty vessels for it.
		if (isGuest) {
			userGod = new UserGod(0l, -1, 0, 0l, 0, 0, 0, 0, -1, 0l, -1, 0l,
					-1, 0l, -1, 0l, -1, 0l, -1, 0l, -1, 0l, 0);
		} else {
			userGod = activity.userGods.get(position);
			if (userGod == null) {
				// Without a god the page stays without images. Neither receiver is registered, so
				// onDestroy() finds both fields null.
				return;
			}
			// Both receivers are registered only for real gods and are released in onDestroy().
			dataListener = new RefreshReceiver(this);
			LocalBroadcastHelper.register(getActivity(), dataListener);
			receiver = new BiggiftReceiver(this);
			getActivity().registerReceiver(
					receiver,
					new IntentFilter(
							"action_qifutai_biggift_success"));
		}
		// getGod must return an object even for the placeholder's id. An id of 0 or a faction
		// other than 2 selects the first wallpaper and shrine drawables, and faction 2 selects the
		// second set.
		int godId = userGod.getGodid();
		God god = LampDataHelper.getGod(activity, userGod.getGodid());
		if (god.getId() == 0 || god.getFaction() != 2) {
			wallpaperView.setBackgroundResource(R.drawable.gp_149);
			shentai0View.setBackgroundResource(R.drawable.qifu_shentai_1);
			shentai1View.setBackgroundResource(R.drawable.qifu_shentai_1);
			shentai2View.setBackgroundResource(R.drawable.qifu_shentai_1);
		} else {
			wallpaperView.setBackgroundResource(R.drawable.gp_151);
			shentai0View.setBackgroundResource(R.drawable.qifu_shentai_2);
			shentai1View.setBackgroundResource(R.drawable.qifu_shentai_2);
			shentai2View.setBackgroundResource(R.drawable.qifu_shentai_2);
		}
		// Ids 7, 25 and 23 form a trio. Whichever of them is chosen, all three figures load in
		// fixed slots (23 left, 25 middle, 7 right), each with its own placeholder and progress
		// bar, and the side figures become tappable. Any other id shows only the middle figure.
		if (godId == 7 || godId == 25 || godId == 23) {
			ImageLoader.getInstance().displayImage(
					LampDataHelper.getGod(getActivity(), 23).getUrl(),
					daxian0View, GiftResources.getGodImageRes(getActivity(), 23), daxian0Progress);
			ImageLoader.getInstance().displayImage(
					LampDataHelper.getGod(getActivity(), 25).getUrl(),
					daxian1View, GiftResources.getGodImageRes(getActivity(), 25), daxian1Progress);
			ImageLoader.getInstance().displayImage(
					LampDataHelper.getGod(getActivity(), 7).getUrl(),
					daxian2View, GiftResources.getGodImageRes(getActivity(), 7), daxian2Progress);
			daxian0View.setOnClickListener(this);
			daxian2View.setOnClickListener(this);
			daxian0View.setVisibility(View.VISIBLE);
			daxian1View.setVisibility(View.VISIBLE);
			daxian2View.setVisibility(View.VISIBLE);
			shentai0View.setVisibility(View.VISIBLE);
			shentai1View.setVisibility(View.VISIBLE);
			shentai2View.setVisibility(View.VISIBLE);
		} else {
			// For -1 the middle figure shows a fixed drawable in place of a loaded image.
			if (godId == -1) {
				daxian1View.setImageResource(R.drawable.qifu_qingxian);
			} else {
				God mCurrentGod = LampDataHelper.getGod(getActivity(), godId);
				ImageLoader.getInstance().displayImage(mCurrentGod.getUrl(),
						daxian1View, GiftResources.getGodImageRes(getActivity(), godId), daxian1Progress);
			}
			daxian0View.setVisibility(View.GONE);
			daxian1View.setVisibility(View.VISIBLE);
			daxian2View.setVisibility(View.GONE);
			shentai0View.setVisibility(View.GONE);
			shentai1View.setVisibility(View.VISIBLE);
			shentai2View.setVisibility(View.GONE);
		}

		// 供品
		refreshView();
	}

	@Override
	public void onClick(View v) {
		// Stored on every tap, before dispatch, so the activity always holds this page's belt
		// view.
		activity.selectedBelt = beltView;
		// The daxian and lingji_qifutai_* ids are registered in two places: on the altar here, and
		// on the god dialog's views by showXianDialog. Taps from that dialog therefore also arrive
		// in this method.
		if (v.getId() == R.id.qifu_daxian0) {
			showXianDialog();
		} else if (v.getId() == R.id.qifu_daxian1) {
			// A guest's middle figure hands control to the activity. A real god's figure always
			// ends in showXianDialog, whichever branch is taken.
			if (isGuest) {
				openGreatImmortal();
			} else {
				int godid = userGod.getGodid();
				if (godid != 7 && godid != 23 && godid != 25) {
					switch (userGod.getGodid()) {
					}
					showXianDialog();
				} else {
					showXianDialog();
				}
			}
		} else if (v.getId() == R.id.qifu_daxian2) {
			showXianDialog();
		} else if (v.getId() == R.id.qifu_xianglu) {
			// The censer opens the type 3 offering list while isFruitToday holds; otherwise it
			// opens showGongfengDialog.
			if (isFruitToday) {
				showGongPingDialog(loadGiftGrid(3), 3);
			} else {
				showGongfengDialog();
			}
		} else if (v.getId() == R.id.qifu_vase1 || v.getId() == R.id.qifu_vase2) {
			// For a god with no wish yet (wishid 0), the stored tip flag is read and cleared in
			// the same tap. The tips dialog therefore appears only on the first such tap, and
			// later taps open the type 1 list.
			boolean isFirstFlower = false;
			if (this.userGod.getWishid() == 0) {
				isFirstFlower = (boolean) SpUtils.get(
						BaseLingJiApplication.getApp(),
						"QIFUTAI_WISH_NOTICE_SIGN", true);
				if (isFirstFlower) {
					SpUtils.put(BaseLingJiApplication.getApp(),
							"QIFUTAI_WISH_NOTICE_SIGN", false);
				}
			}

			if (isFirstFlower) {
				// Sends an analytics event when the tips dialog is shown.
				MobclickAgent.onEvent(getActivity(), EventKeys.WISH_EVENT_ID, EventKeys.WISH_EVENT_NAME);
				CommonDialog flowerDialog = new WishTipsDialog(activity,
						R.style.qifu_xian_dialog);
				flowerDialog.setContentView(R.layout.qifu_wish_tips_dialog);
				Button tipsCancel = (Button) flowerDialog
						.findViewById(R.id.qifu_xuyuan_cancel);
				Button tipsOk = (Button) flowerDialog
						.findViewById(R.id.qufu_xuyuan_btn);
				// Cancel and OK each get a listener holding this fragment and the dialog, so those
				// listeners can act on both.
				tipsCancel.setOnClickListener(new ConfirmDaxianClickListener(
						MainQifuFragment.this, flowerDialog));
				tipsOk.setOnClickListener(new RemoveGodClickListener(
						MainQifuFragment.this, flowerDialog));
				flowerDialog.show();
			} else {
				showGongPingDialog(loadGiftGrid(1), 1);
			}
		} else if (v.getId() == R.id.qifu_plate) {
			// The plate opens the type 2 list while isFlowerToday holds, otherwise
			// showGongfengDialog.
			if (isFlowerToday) {
				showGongPingDialog(loadGiftGrid(2), 2);
			} else {
				showGongfengDialog();
			}
		} else if (v.getId() == R.id.qifu_cup) {
			// Cup, lamp, wall and desk always open their lists: type 5, 4, 7 and 6 respectively.
			showGongPingDialog(loadGiftGrid(5), 5);
		} else if (v.getId() == R.id.qifu_deng) {
			showGongPingDialog(loadGiftGrid(4), 4);
		} else if (v.getId() == R.id.qifu_wallpaper) {
			showGongPingDialog(loadGiftGrid(7), 7);
		} else if (v.getId() == R.id.qifu_desk) {
			showGongPingDialog(loadGiftGrid(6), 6);
		} else if (v.getId() == R.id.lingji_qifutai_xiang) {
			// Comes from the head image in the god dialog. One XiangDialog is created lazily and
			// reused on each later tap.
			if (xiangDialog == null) {
				xiangDialog = new XiangDialog(getActivity(),
						R.style.qifu_xian_dialog);
			}
			xiangDialog.show();
		} else if (v.getId() == R.id.lingji_qifutai_xian_bye) {
			// A fresh confirmation dialog is built on each tap of the farewell text in the god
			// dialog. Its title embeds the current god's name.
			CommonDialog byeDialog = new CommonDialog(getActivity(),
					R.style.qifu_xian_dialog);
			byeDialog.setContentView(R.layout.lingji_qifu_tip_dialog);
			TextView xianTitle = (TextView) byeDialog
					.findViewById(R.id.qifu_tip_text);
			Button daxianNo = (Button) byeDialog
					.findViewById(R.id.qifu_tip_button2);
			Button daxianYes = (Button) byeDialog
					.findViewById(R.id.qifu_tip_button1);
			String godName = LampDataHelper.getGod(getActivity(),
					userGod.getGodid()).getName();
			xianTitle.setText(getString(R.string.qifu_back_text1, godName));
			daxianYes.setText(R.string.qifu_back_text2);
			daxianNo.setText(R.string.qifu_back_text3);

			// The button with id qifu_tip_button2 runs DeleteGodClickListener. The one with id
			// qifu_tip_button1 runs DismissClickListener.
			daxianNo.setOnClickListener(new DeleteGodClickListener(this,
					byeDialog));
			daxianYes.setOnClickListener(new DismissClickListener(this,
					byeDialog));
			byeDialog.show();

		} else if (v.getId() == R.id.lingji_qifutai_xian_detail) {
			// Only reachable from a button inside xianDialog, so the field has already been set by
			// showXianDialog.
			xianDialog.dismiss();
		} else if (v.getId() == R.id.qifu_belt) {
			// The belt picks one of four routes: guest → activity; no wish (wishid 0) →
			// activity.startWish; completed wish (is_complete 1) → ReWishActivity; otherwise →
			// WishProgressActivity.
			if (isGuest) {
				openGreatImmortal();
			} else {
				if (userGod.getWishid() == 0) {
					activity.startWish(userGod.getGodid(), userGod.getId().intValue());
				} else {
					if (userGod.getIs_complete() == 1) {
						Intent intent = new Intent(activity,
								ReWishActivity.class);
						intent.putExtra("godId", userGod.getGodid());
						intent.putExtra("usergodId", userGod.getId());
						intent.putExtra("wishId", userGod.getWishid());
						// Started through the activity with request code 150, so the result
						// reaches the activity's onActivityResult rather than this fragment's. The
						// usergodId extra is a Long here but an int in the progress branch, so
						// each receiving screen must read it with the matching getter.
						activity.startActivityForResult(intent, 150);
					} else {
						Intent intent = new Intent(getActivity(),
								WishProgressActivity.class);
						intent.putExtra("wishId", userGod.getWishid());
						intent.putExtra("godId", userGod.getGodid());
						intent.putExtra("usergodId", userGod.getId().intValue());
						startActivity(intent);
					}
				}
			}
		} else if (v.getId() == R.id.qifu_mingdeng) {
			// Sends an analytics event, then opens the lamp screen with the god id and the
			// activity's userId.
			MobclickAgent.onEvent(activity, EventKeys.MINGDENG_EVENT_ID,
					EventKeys.MINGDENG_EVENT_NAME);
			Intent nlg = new Intent(getActivity(), QiFuMingDengActivity.class);
			nlg.putExtra("godId", userGod.getGodid());
			nlg.putExtra("userId", activity.userId);
			startActivity(nlg);
		} else if (v.getId() == R.id.qifu_newyear_entry) {
			Intent intent = new Intent(activity, QifuMallGiftActivity.class);
			activity.startActivity(intent);
			// Applies the slide transition right after starting the screen, as
			// overridePendingTransition requires.
			activity.overridePendingTransition(R.anim.lingji_right_in,
					R.anim.lingji_left_out);
		}
	}

	/**
	 * A single ConfirmDialog is created lazily and reused. Each call overwrites its grid, type,
	 * god record, content view, helper, adapter and callback, then shows it. Types come from
	 * onClick: 1 vase, 2 plate, 3 censer, 4 lamp, 5 cup, 6 desk, 7 wall.
	 */
	private void showGongPingDialog(Integer[][] gongPings, int type) {
		if (this.qifuDialog == null) {
			this.qifuDialog = new ConfirmDialog(getActivity(),
					R.style.qifu_xian_dialog);
		}
		ConfirmDialog qifuDialog = this.qifuDialog;
		qifuDialog.gongPings = gongPings;
		qifuDialog.type = type;
		qifuDialog.userGod = userGod;
		// Setting the content view on every call inflates fresh views. The header added below
		// therefore goes onto a new ListView each time and is never added twice.
		qifuDialog.setContentView(R.layout.lingji_qifutai_gongping_dialog);
		qifuDialog.helper = new DialogHelper(qifuDialog.context);
		TextView titleText = (TextView) qifuDialog
				.findViewById(R.id.lingji_qifutai_gongping_text);
		// Each type picks its own title string; any other type keeps the layout's default text.
		if (qifuDialog.type == 1) {
			titleText.setText(R.string.qifu_gongping_text1);
		} else if (qifuDialog.type == 2) {
			titleText.setText(R.string.qifu_gongping_text2);
		} else if (qifuDialog.type == 4) {
			titleText.setText(R.string.qifu_gongping_text3);
		} else if (qifuDialog.type == 3) {
			titleText.setText(R.string.qifu_gongping_text4);
		} else if (qifuDialog.type == 5) {
			titleText.setText(R.string.qifu_gongping_text5);
		} else if (qifuDialog.type == 6) {
			titleText.setText(R.string.qifu_gongping_text6);
		} else if (qifuDialog.type == 7) {
			titleText.setText(R.string.qifu_gongping_text7);
		}
		qifuDialog.listView = (ListView) qifuDialog
				.findViewById(R.id.lingji_qifutai_gongping_listview);
		// Only type 1 gets a header row. Its first gift comes from category 8 and is null when
		// that category is empty.
		if (qifuDialog.type == 1) {
			qifuDialog.adapter = new GongPingAdapter(qifuDialog.context,
					R.layout.lingji_qifutai_gongping_listview_item_1, qifuDialog.type);
			List<GongPing> gifts = LampDataHelper.getGongPings(qifuDialog.context, 8);
			GongPing firstGift;
			if (gifts.size() > 0) {
				firstGift = gifts.get(0);
			} else {
				firstGift = null;
			}
			qifuDialog.firstGift = firstGift;
			View headView = LayoutInflater.from(qifuDialog.context)
					.inflate(R.layout.lingji_qifutai_gongping_listview_item_1_head, null);
			String newyearSwitch = OnlineConfig.getValue(qifuDialog.context,
					"mmc_qifutai_newyear_switch");
			// The header is left out of the list only when the remote value is exactly "false"; a
			// missing or empty value shows it.
			if (!TextUtils.isEmpty(newyearSwitch) && "false".equals(newyearSwitch)) {
				headView.setVisibility(View.GONE);
			} else {
				headView.setVisibility(View.VISIBLE);
				qifuDialog.listView.addHeaderView(headView);
				qifuDialog.newyearHeadRoot = (FrameLayout) headView
						.findViewById(R.id.lingji_qifutai_newyear_head_root);
				qifuDialog.newyearHeadName = (TextView) headView
						.findViewById(R.id.lingji_qifutai_newyear_head_name);
				qifuDialog.newyearHeadEntry = (ImageView) headView
						.findViewById(R.id.lingji_qifutai_newyear_head_entry);
				qifuDialog.newyearHeadImage = (ImageView) headView
						.findViewById(R.id.lingji_qifutai_newyear_head_iv);
				qifuDialog.newyearHeadOnekey = (ImageView) headView
						.findViewById(R.id.lingji_qifutai_newyear_head_onekey);
				qifuDialog.newyearHeadRoot.setOnClickListener(qifuDialog.headClickListener);
				qifuDialog.newyearHeadImage.setOnClickListener(qifuDialog.headClickListener);
				qifuDialog.newyearHeadEntry.setOnClickListener(qifuDialog.headClickListener);
				// The header row stays visible only when a first gift exists and the user's count
				// of gift 155 is non-zero. With a count of 3, the row's name is formatted with
				// "3".
				UserGongPing userGongPing = LampDataHelper.getUserGongPing(qifuDialog.context, 155);
				int nums;
				if (userGongPing == null) {
					nums = 0;
				} else {
					nums = userGongPing.getNums();
				}
				if (qifuDialog.firstGift != null && nums != 0) {
					qifuDialog.newyearHeadRoot.setVisibility(View.VISIBLE);
					qifuDialog.newyearHeadName.setText(qifuDialog.context.getString(
							R.string.qifu_mall_newyear_gift, String.valueOf(nums)));
					// Creates a Handler on the calling thread, here the UI thread from a click.
					// GongPingHeadRunnable runs 100 ms later, after the dialog's views exist.
					new Handler().postDelayed(new GongPingHeadRunnable(qifuDialog), 100L);
					Animation onekeyAnim = AnimationUtils.loadAnimation(qifuDialog.context,
							R.anim.qifu_biggift_anim2);
					qifuDialog.newyearHeadOnekey.startAnimation(onekeyAnim);
				} else {
					qifuDialog.newyearHeadRoot.setVisibility(View.GONE);
				}
			}
		} else if (qifuDialog.type == 3) {
			qifuDialog.adapter = new GongPingAdapter(qifuDialog.context,
					R.layout.lingji_qifutai_gongping_listview_item_3, qifuDialog.type);
		} else if (qifuDialog.type == 4) {
			qifuDialog.adapter = new GongPingAdapter(qifuDialog.context,
					R.layout.lingji_qifutai_gongping_listview_item_4, qifuDialog.type);
		} else if (qifuDialog.type == 5) {
			qifuDialog.adapter = new GongPingAdapter(qifuDialog.context,
					R.layout.lingji_qifutai_gongping_listview_item_5, qifuDialog.type);
		} else if (qifuDialog.type == 6) {
			qifuDialog.adapter = new GongPingAdapter(qifuDialog.context,
					R.layout.lingji_qifutai_gongping_listview_item_6, qifuDialog.type);
		} else if (qifuDialog.type == 7) {
			qifuDialog.adapter = new GongPingAdapter(qifuDialog.context,
					R.layout.lingji_qifutai_gongping_listview_item_7, qifuDialog.type);
		} else {
			// Type 2 and any unlisted type use the item_2 row layout.
			qifuDialog.adapter = new GongPingAdapter(qifuDialog.context,
					R.layout.lingji_qifutai_gongping_listview_item_2, qifuDialog.type);
		}
		// The dialog itself receives the adapter's item taps.
		qifuDialog.adapter.clickListener = qifuDialog;
		// Arrays.asList wraps the grid without copying it. Each row, an Integer[] of gift ids, is
		// one list item.
		List rows = Arrays.asList(qifuDialog.gongPings);
		qifuDialog.adapter.setData(rows);
		qifuDialog.listView.setAdapter(qifuDialog.adapter);
		// A new callback is set on every call so that it always points at this fragment.
		this.qifuDialog.actionCallback = new QifuActionCallback(this);
		// Dismissing first makes a repeated call show the dialog afresh, not stack on a visible
		// one.
		if (this.qifuDialog.isShowing()) {
			this.qifuDialog.dismiss();
		}
		this.qifuDialog.show();
	}

	/**
	 * For cases 0 to 4, a true stopAnim starts the frame animation of the empty vessel. A false
	 * one stops it, and for cases 0 to 2 the background is replaced by transparent when isAdded() holds.
	 * For case 5, true shows the static wish belt and false starts the belt animation. Every
	 * resource cast here must be an animation-list drawable, or the cast throws
	 * ClassCastException.
	 */
	private void startOfferingAnim(int i, boolean stopAnim) {
		// A guest page only ever touches the belt, and only while the first-light flag is true.
		// Every other case returns with no change.
		if (isGuest) {
			boolean isFirstLight = (boolean) SpUtils.get(
					BaseLingJiApplication.getApp(), "QIFUTAI_FIRST_BELT_LIGHT", true);
			if (isFirstLight && i == 5) {
				if (stopAnim) {
					beltView.setBackgroundResource(R.drawable.qifu_wish_belt);
				} else {
					beltView.setBackgroundResource(R.drawable.qifu_belt);
					((AnimationDrawable) beltView.getBackground()).start();
				}
			}
			return;
		}
		// Cases 0 to 2 are vases, plate and censer; 3 is the lamp, 4 the cup, and 5 the wish belt.
		switch (i) {
		case 0:
			vase1View.setBackgroundResource(R.drawable.qifu_vase);
			// getBackground right after setBackgroundResource returns the drawable just set, which
			// the cast reads as its frame animation.
			AnimationDrawable waterAnimation = (AnimationDrawable) vase1View
					.getBackground();
			vase2View.setBackgroundResource(R.drawable.qifu_vase);
			AnimationDrawable waterAnimation2 = (AnimationDrawable) vase2View
					.getBackground();
			if (stopAnim) {
				waterAnimation.start();
				waterAnimation2.start();
			} else {
				waterAnimation.stop();
				waterAnimation2.stop();
				// getResources() throws IllegalStateException once the fragment is detached, so
				// the transparent reset is skipped then.
				if (isAdded()) {
					vase1View.setBackgroundColor(getResources().getColor(
							R.color.oms_mmc_transparent));
					vase2View.setBackgroundColor(getResources().getColor(
							R.color.oms_mmc_transparent));
				}
			}
			break;
		case 1:
			// The plate's animation is changed only while isFlowerToday holds, and the censer's
			// (case 2) only while isFruitToday holds. Otherwise these cases leave the view as it
			// is.
			if (isFlowerToday) {
				plateView.setBackgroundResource(R.drawable.qifu_plate);
				AnimationDrawable plateAnimation = (AnimationDrawable) plateView
						.getBackground();
				if (stopAnim) {
					plateAnimation.start();
				} else {
					plateAnimation.stop();
					if (isAdded()) {
						plateView.setBackgroundColor(getResources().getColor(
								R.color.oms_mmc_transparent));
					}
				}
			}
			break;
		case 2:
			if (isFruitToday) {
				xiangView.setBackgroundResource(R.drawable.qifu_xiang);
				AnimationDrawable xiangAnimation = (AnimationDrawable) xiangView
						.getBackground();
				if (stopAnim) {
					xiangAnimation.start();
				} else {
					xiangAnimation.stop();
					if (isAdded()) {
						xiangView.setBackgroundColor(getResources().getColor(
								R.color.oms_mmc_transparent));
					}
				}
			}
			break;
		case 3:
			dengView.setBackgroundResource(R.drawable.qifu_deng);
			AnimationDrawable dengAnimation = (AnimationDrawable) dengView
					.getBackground();
			if (stopAnim) {
				dengAnimation.start();
			} else {
				dengAnimation.stop();
			}
			break;
		case 4:
			cupView.setBackgroundResource(R.drawable.qifu_cup);
			AnimationDrawable cupAnimation = (AnimationDrawable) cupView
					.getBackground();
			if (stopAnim) {
				cupAnimation.start();
			} else {
				cupAnimation.stop();
			}
			break;
		case 5:
			// true gives the static wish-belt drawable; false swaps in the frame animation and
			// starts it.
			if (stopAnim) {
				beltView.setBackgroundResource(R.drawable.qifu_wish_belt);
			} else {
				beltView.setBackgroundResource(R.drawable.qifu_belt);
				((AnimationDrawable) beltView.getBackground()).start();
			}
			break;
		}
	}

	/**
	 * Shows the lamp for lampId in the lamp view. A null id, or one LampDataHelper cannot find,
	 * leaves the current image.
	 */
	static void access$1700(MainQifuFragment fragment, String lampId) {
		if (lampId != null) {
			Lamp lamp = LampDataHelper.getLamp(fragment.getActivity(), lampId);
			if (lamp != null) {
				ImageLoader.getInstance().displayImage(lamp.getImage(),
						fragment.mingdengView, GiftResources.getLampImageRes(lamp.getName()));
			}
		}
	}

	/**
	 * Pass-through to showBling for callers outside the class.
	 */
	static void access$1800(MainQifuFragment fragment, boolean isShow) {
		fragment.showBling(isShow);
	}

	/**
	 * Pass-through to showGongPingDialog, paired with access$2000, which supplies the grid.
	 */
	static void access$1900(MainQifuFragment fragment, Integer[][] gongPings, int type) {
		fragment.showGongPingDialog(gongPings, type);
	}

	static Integer[][] access$2000(MainQifuFragment fragment, int type) {
		return fragment.loadGiftGrid(type);
	}

	/**
	 * Looks the view up on each call, so a layout without it does nothing.
	 */
	static void access$2200(MainQifuFragment fragment) {
		fragment.flowView = (ShapeFlowView) fragment.findViewById2(R.id.qifu_mingdeng_item_flow);
		if (fragment.flowView != null) {
			fragment.flowView.setVisibility(View.VISIBLE);
			// The shape check makes repeat calls reuse the first ten shapes instead of adding
			// more. Each shape starts from a random value in [0, 70) and uses 0.3.
			if (!fragment.flowView.hasShapeEntity()) {
				List<ShapeEntity> shapes = new ArrayList<>();
				for (int index = 0; index < 10; index++) {
					shapes.add(new FlowShapeEntity(Math.random() * 70.0, 0.3F,
							fragment.mingdengRootFrame));
				}
				fragment.flowView.setShapeEntity(shapes);
			}
			// startFlow runs even when the shapes already existed.
			fragment.flowView.startFlow(null);
		}
	}

	/**
	 * Clears the incense state and always returns 0.
	 */
	static int access$3400(MainQifuFragment fragment) {
		fragment.xiangStatus = 0;
		return 0;
	}

	/**
	 * One CommonDialog is created lazily and refilled on every call. The head image, farewell
	 * text, intro text and detail button all report to this fragment's onClick, which handles
	 * those ids.
	 */
	private void showXianDialog() {
		if (xianDialog == null) {
			xianDialog = new CommonDialog(getActivity(),
					R.style.qifu_xian_dialog);
		}
		xianDialog.setContentView(R.layout.lingji_qifu_xian_dialog);
		ImageView headImageView = (ImageView) xianDialog
				.findViewById(R.id.lingji_qifutai_xiang);
		TextView byeTextView = (TextView) xianDialog
				.findViewById(R.id.lingji_qifutai_xian_bye);
		TextView tipTextView = (TextView) xianDialog
				.findViewById(R.id.lignji_qifutai_continue_textview);
		TextView headTextView = (TextView) xianDialog
				.findViewById(R.id.lingji_qifutai_xian_introduce);
		Button detailButton = (Button) xianDialog
				.findViewById(R.id.lingji_qifutai_xian_detail);
		byeTextView.setOnClickListener(this);
		// Paint.setFlags replaces the whole flag set, leaving only the underline flag on this
		// text.
		byeTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		God mCurrentGod = LampDataHelper.getGod(getActivity(),
				userGod.getGodid());
		// Falls back to the fixed god drawable while loading or on failure.
		ImageLoader.getInstance().displayImage(mCurrentGod.getUrl(),
				headImageView, R.drawable.qifu_qingxian);
		// The continue_days count is formatted into the tip text, e.g. 12 gives the string with
		// 12.
		tipTextView.setText(getString(R.string.qifu_qingxian_dialog_text1,
				userGod.getContinue_days()));
		headTextView.setText(mCurrentGod.getIntroduce());
		headImageView.setOnClickListener(this);
		headTextView.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		xianDialog.show();
	}

	/**
	 * Reused like the other dialogs. The button text depends on isFlowerToday, and the button runs
	 * ToggleQifuClickListener.
	 */
	private void showGongfengDialog() {
		if (gongfengDialog == null) {
			gongfengDialog = new CommonDialog(getActivity(),
					R.style.qifu_xian_dialog);
		}
		gongfengDialog.setContentView(R.layout.lingji_qifu_gongfeng_dialog);
		Button gongfengButton = (Button) gongfengDialog
				.findViewById(R.id.qifu_gongfeng_dailog_btn);
		if (!isFlowerToday) {
			gongfengButton.setText(R.string.qifu_gongping_guidedialog_text5);
		} else {
			gongfengButton.setText(R.string.qifu_gongping_guidedialog_text6);
		}
		gongfengButton.setOnClickListener(new ToggleQifuClickListener(this));
		gongfengDialog.show();
	}

	/**
	 * Returns gift ids in rows for the list dialog. Non-negative scores come first and negative
	 * ones last, each group in its original order. getGongPings must return a mutable list, since
	 * it is cleared and refilled in place.
	 */
	private Integer[][] loadGiftGrid(int type) {
		List<GongPing> giftCount = LampDataHelper.getGongPings(getActivity(),
				type);
		Integer[][] giftGrid = null;
		// Types 6 and 7 (desk and wall) use one gift per row; every other type uses three per row.
		if (type != 6 && type != 7) {
			List<GongPing> freeList = new ArrayList<GongPing>();
			List<GongPing> subList = new ArrayList<GongPing>();
			for (GongPing gongPing : giftCount) {
				if(gongPing.getScore() < 0){
					subList.add(gongPing);
				} else {
					freeList.add(gongPing);
				}
			}
			giftCount.clear();
			giftCount.addAll(freeList);
			giftCount.addAll(subList);
			// Rounds up. With 7 gifts, 7 / 3 = 2 with remainder 1, giving 3 rows: ids fill
			// [0][0..2], [1][0..2] and [2][0], while [2][1] and [2][2] stay null. An empty list
			// gives zero rows.
			int nums = giftCount.size() / 3;
			if (giftCount.size() % 3 > 0) {
				nums = nums + 1;
			}
			giftGrid = new Integer[nums][3];
			int xloop = 0;
			int yloop = 0;
			// Fills row by row. The column resets to 0 and the row advances after every third id.
			for (GongPing gift : giftCount) {
				giftGrid[yloop][xloop] = gift.getId();
				xloop++;
				if (xloop == 3) {
					xloop = 0;
					yloop++;
				}
			}
		} else {
			List<GongPing> freeList = new ArrayList<GongPing>();
			List<GongPing> subList = new ArrayList<GongPing>();
			for (GongPing gongPing : giftCount) {
				if(gongPing.getScore() < 0){
					subList.add(gongPing);
				} else {
					freeList.add(gongPing);
				}
			}
			giftCount.clear();
			giftCount.addAll(freeList);
			giftCount.addAll(subList);
			// One column per row, so 4 gifts give rows [id0], [id1], [id2], [id3].
			giftGrid = new Integer[giftCount.size()][1];
			int loop = 0;
			for (GongPing gift : giftCount) {
				giftGrid[loop][0] = gift.getId();
				loop++;
			}
		}
		return giftGrid;
	}

	/**
	 * true shows the sparkle frames and starts their fades; false hides all three frames.
	 */
	private void showBling(boolean isShow) {
		if (isShow == true) {
			// The trio ids light all three frames; any other god lights only the middle one.
			if (userGod.getGodid() == 7 || userGod.getGodid() == 23
					|| userGod.getGodid() == 25) {
				blingFrame0.setVisibility(View.VISIBLE);
				blingFrame1.setVisibility(View.VISIBLE);
				blingFrame2.setVisibility(View.VISIBLE);
			} else {
				blingFrame0.setVisibility(View.INVISIBLE);
				blingFrame1.setVisibility(View.VISIBLE);
				blingFrame2.setVisibility(View.INVISIBLE);
			}
			// Each frame holds the same child ids, so the lookups are scoped to the frame they
			// search.
			ImageView blingImage1 = (ImageView) blingFrame1
					.findViewById(R.id.qifutai_bling1);
			ImageView blingImage2 = (ImageView) blingFrame1
					.findViewById(R.id.qifutai_bling2);
			ImageView blingImage4 = (ImageView) blingFrame0
					.findViewById(R.id.qifutai_bling1);
			ImageView blingImage5 = (ImageView) blingFrame0
					.findViewById(R.id.qifutai_bling2);
			ImageView blingImage6 = (ImageView) blingFrame2
					.findViewById(R.id.qifutai_bling1);
			ImageView blingImage7 = (ImageView) blingFrame2
					.findViewById(R.id.qifutai_bling2);
			ImageView blingImage3 = (ImageView) blingFrame1
					.findViewById(R.id.qifutai_bling3);

			// On lunar days 1 and 15 the third sparkle is shown with its own fade; on other days
			// it is hidden.
			int day = Lunar.getInstance().getLunarDay();
			if (day == 1 || day == 15) {
				// 农历初一、十五显示第三个闪光
				blingImage3.setVisibility(View.VISIBLE);
				blingAnim = AnimationUtils.loadAnimation(getActivity(),
						R.anim.qifu_bling_fade_3);
				blingImage3.startAnimation(blingAnim);

			} else {
				blingImage3.setVisibility(View.INVISIBLE);
			}
			// Two separate Animation objects are needed because each has its own listener.
			blingFadeAnim1 = AnimationUtils.loadAnimation(getActivity(),
					R.anim.qifu_bling_fade);
			blingFadeAnim2 = AnimationUtils.loadAnimation(getActivity(),
					R.anim.qifu_bling_fade);
			blingFadeAnim1
					.setAnimationListener(new SwayEndAnimationListener(this,
							blingImage2, blingImage5, blingImage7));
			blingFadeAnim2.setAnimationListener(new AlternateSwayAnimationListener(this,
					blingImage1, blingImage4, blingImage6));

			// Only the first middle sparkle is started here; the listeners hold the other images
			// of all three frames.
			blingImage1.startAnimation(blingFadeAnim1);

		} else {
			blingFrame0.setVisibility(View.INVISIBLE);
			blingFrame1.setVisibility(View.INVISIBLE);
			blingFrame2.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Redraws the whole altar from userGod. It runs updateOfferingStates first so that offerings
	 * not dated today are already reset to -1 before the vessels are drawn. When isAdded() is false,
	 * each early return below skips every later step, including glows and the draw task.
	 */
	final void refreshView() {
		updateOfferingStates();

		// 壁纸
		if (userGod.getWallId() <= 0) {
			// A wall id of 0 or below clears the wallpaper image.
			wallpaperView.setImageBitmap(null);
		} else {
			GongPing wallGift = LampDataHelper.getGongPing(getActivity(),
					userGod.getWallId());
			ImageLoader.getInstance().displayImage(wallGift.getUrl(),
					wallpaperView, GiftResources.getImageRes(getActivity(), wallGift.getId()));
		}

		// 桌子
		if (userGod.getDeskId() <= 0) {
			// With no desk chosen, the desk shows the bundled image of gift 143.
			deskView.setImageResource(GiftResources.getImageRes(getActivity(), 143));
		} else {
			if (!isAdded()) {
				return;
			}
			deskView.setBackgroundColor(getResources().getColor(
					R.color.oms_mmc_transparent));
			GongPing deskGift = LampDataHelper.getGongPing(getActivity(),
					userGod.getDeskId());
			ImageLoader.getInstance().displayImage(deskGift.getUrl(),
					deskView, GiftResources.getImageRes(getActivity(), deskGift.getId()));
		}

		// 鲜花
		if (userGod.getFlowerId() != -1) {
			// Gift 155 uses bundled flower art. vase2 gets a mirrored copy of the same bitmap.
			if (userGod.getFlowerId() == 155) {
				startOfferingAnim(0, false);
				if (!isAdded()) {
					return;
				}
				Resources res = getResources();
				Bitmap bmp = BitmapFactory.decodeResource(res,
						R.drawable.gp_155_flower);
				BitmapDrawable bd = new BitmapDrawable(res,
						BitmapUtil.mirror(bmp));
				vase2View.setImageDrawable(bd);
				vase1View.setImageResource(R.drawable.gp_155_flower);
			} else {
				startOfferingAnim(0, false);
				GongPing flower = LampDataHelper.getGongPing(getActivity(),
						userGod.getFlowerId());
				if (!isAdded()) {
					return;
				}
				Resources res = getResources();
				Bitmap bmp = BitmapFactory.decodeResource(res,
						GiftResources.getImageRes(getActivity(), flower.getId()));
				// decodeResource returns null when the id is not a decodable bitmap, so both vases
				// fall back to empty.
				if (bmp != null) {
					BitmapDrawable bd = new BitmapDrawable(res,
							BitmapUtil.mirror(bmp));
					vase2View.setImageDrawable(bd);
					ImageLoader.getInstance().displayImage(flower.getUrl(),
							vase1View, GiftResources.getImageRes(getActivity(), flower.getId()), vase2View);
				} else {
					vase1View.setBackgroundResource(R.drawable.qifu_vase);
					vase2View.setBackgroundResource(R.drawable.qifu_vase);
					vase1View.setImageBitmap(null);
					vase2View.setImageBitmap(null);
				}
			}
		} else {
			vase1View.setBackgroundResource(R.drawable.qifu_vase);
			vase2View.setBackgroundResource(R.drawable.qifu_vase);
			vase1View.setImageBitmap(null);
			vase2View.setImageBitmap(null);
		}

		// A fruit id of -1, set by updateOfferingStates when the fruit is not from today, draws
		// the empty plate.
		if (userGod.getFriutId() == -1) {
			plateView.setBackgroundResource(R.drawable.qifu_plate);
			plateView.setImageBitmap(null);
		} else {
			if (userGod.getFriutId() == 155) {
				startOfferingAnim(1, false);
				plateView.setImageResource(R.drawable.gp_155_fruit);
			} else {
				startOfferingAnim(1, false);
				GongPing fruit = LampDataHelper.getGongPing(getActivity(),
						userGod.getFriutId());
				ImageLoader.getInstance().displayImage(fruit.getUrl(),
						plateView, GiftResources.getImageRes(getActivity(), fruit.getId()));
			}
		}

		// A censer id of -1 draws the unlit censer. Gift 155 uses a bundled drawable, and other
		// ids load from their URL.
		if (userGod.getXiangId() == -1) {
			xiangView.setBackgroundResource(R.drawable.lingji_qifutai_xiang0);
			xiangView.setImageBitmap(null);
		} else {
			if (userGod.getXiangId() == 155) {
				startOfferingAnim(2, false);
				xiangView.setBackgroundResource(R.drawable.gp_155_xiang);
			} else {
				GongPing xiang = LampDataHelper.getGongPing(getActivity(),
						userGod.getXiangId());
				startOfferingAnim(2, false);
				ImageLoader.getInstance().displayImage(xiang.getUrl(),
						xiangView, GiftResources.getImageRes(getActivity(), xiang.getId()));
			}
		}

		// A cup id of -1 draws the default cup, which is also the placeholder for loaded cups.
		if (userGod.getCupId() == -1) {
			cupView.setImageResource(R.drawable.lingji_qifutai_watercup1);
		} else {
			if (!isAdded()) {
				return;
			}
			cupView.setBackgroundColor(getResources().getColor(
					R.color.oms_mmc_transparent));
			GongPing cup = LampDataHelper.getGongPing(getActivity(),
					userGod.getCupId());
			ImageLoader.getInstance().displayImage(cup.getUrl(), cupView,
					R.drawable.lingji_qifutai_watercup1);
		}

		// With no wish (wishid 0) the belt animates; otherwise it shows the static wish belt.
		if (userGod.getWishid() == 0) {
			startOfferingAnim(5, false);
		} else {
			startOfferingAnim(5, true);
		}

		scheduleBeltAnim();

		// Restarts the entry's animation on every redraw, even when the entry is hidden.
		Animation newyearAnim = AnimationUtils.loadAnimation(activity,
				R.anim.qifu_biggift_anim4);
		newyearEntryView.startAnimation(newyearAnim);

		// Runs again so that dayIndex and the today flags are current for the glow logic below.
		updateOfferingStates();
		if (userGod.getTotal_days() > 0) {
			// Integer division: 40 days → 5 weeks, 45 → 6, 49 or more → 7 and above. These pick
			// the ring drawable guangquan7, 8 or 9.
			int weeks = userGod.getTotal_days() / 7;
			boolean isStop = (boolean) SpUtils.get(
					BaseLingJiApplication.getApp(), "QIFUTAI_GONGFENG_IS_STOP"
							+ userGod.getId(), false);
			// More than 3 days since the last update stores the stop flag and skips the glow
			// redraw. Otherwise the glows are redrawn when the god is not stopped or has 3 or more
			// continuous days. A stopped god with fewer than 3 continuous days changes nothing
			// here.
			if (userGod.getTotal_days() > 0 && dayIndex > 3) {
				SpUtils.put(BaseLingJiApplication.getApp(),
						"QIFUTAI_GONGFENG_IS_STOP" + userGod.getId(), true);
			} else if (!isStop || userGod.getContinue_days() >= 3) {
				SpUtils.put(BaseLingJiApplication.getApp(),
						"QIFUTAI_GONGFENG_IS_STOP" + userGod.getId(), false);
				int godid = userGod.getGodid();
				// The side ring frames appear only for the trio ids.
				if (godid == 7 || godid == 25 || godid == 23) {
					guangquanFrame0.setVisibility(View.VISIBLE);
					guangquanFrame2.setVisibility(View.VISIBLE);
				} else {
					guangquanFrame0.setVisibility(View.INVISIBLE);
					guangquanFrame2.setVisibility(View.INVISIBLE);
				}

				// Hides every ring cached by earlier redraws before drawing the new set. Fields
				// never looked up are null, and hideView skips them.
				hideView(glowFrameTop1View);
				hideView(glowFrameTop2View);
				hideView(glowFrameTop3View);
				hideView(glowFrameTop4View);
				hideView(glowFrameTop5View);
				hideView(glowFrameTop6View);
				hideView(glowFrameTop7View);

				hideView(glowTop1View);
				hideView(glowTop2View);
				hideView(glowTop3View);
				hideView(glowImage4);
				hideView(glowImage5);
				hideView(glowImage6);
				hideView(glowImage7);

				hideView(glowBottom1View);
				hideView(glowBottom2View);
				hideView(glowBottom3View);
				hideView(glowBottom4View);
				hideView(glowBottom5View);
				hideView(glowBottom6View);
				hideView(glowBottom7View);

				// Five weeks or more shows rings 4 to 7 in the middle frame, alternating fade-out
				// and fade-in. The trio also shows them in the side frames.
				if (weeks >= 5) {
					Animation animationFadein = AnimationUtils.loadAnimation(
							getActivity(), R.anim.qifu_guangquan_anim1);
					Animation animationFadeout = AnimationUtils.loadAnimation(
							getActivity(), R.anim.qifu_guangquan_anim2);
					glowImage4 = (ImageView) guangquanFrame1
							.findViewById(R.id.qifutai_guangquan4);
					glowImage5 = (ImageView) guangquanFrame1
							.findViewById(R.id.qifutai_guangquan5);
					glowImage6 = (ImageView) guangquanFrame1
							.findViewById(R.id.qifutai_guangquan6);
					if (weeks == 5) {
						glowImage7 = (ImageView) guangquanFrame1
								.findViewById(R.id.qifutai_guangquan7);
					} else if (weeks == 6) {
						glowImage7 = (ImageView) guangquanFrame1
								.findViewById(R.id.qifutai_guangquan8);
					} else {
						glowImage7 = (ImageView) guangquanFrame1
								.findViewById(R.id.qifutai_guangquan9);
					}
					// Faction 2 uses the alternate drawable for ring 6.
					God god = LampDataHelper.getGod(activity,
							userGod.getGodid());
					if (god.getId() != 0 && god.getFaction() == 2) {
						glowImage6.setImageResource(R.drawable.lingji_qifu_guangquan5_1);
					} else {
						glowImage6.setImageResource(R.drawable.lingji_qifu_guangquan5);
					}
					glowImage4.setVisibility(View.VISIBLE);
					glowImage5.setVisibility(View.VISIBLE);
					glowImage6.setVisibility(View.VISIBLE);
					glowImage7.setVisibility(View.VISIBLE);
					glowImage4.startAnimation(animationFadeout);
					glowImage5.startAnimation(animationFadein);
					glowImage6.startAnimation(animationFadeout);
					glowImage7.startAnimation(animationFadein);
					if (godid == 7 || godid == 25 || godid == 23) {
						glowFrameTop4View = (ImageView) guangquanFrame0
								.findViewById(R.id.qifutai_guangquan4);
						glowFrameTop5View = (ImageView) guangquanFrame0
								.findViewById(R.id.qifutai_guangquan5);
						glowFrameTop6View = (ImageView) guangquanFrame0
								.findViewById(R.id.qifutai_guangquan6);
						if (weeks == 5) {
							glowFrameTop7View = (ImageView) guangquanFrame0
									.findViewById(R.id.qifutai_guangquan7);
						} else if (weeks == 6) {
							glowFrameTop7View = (ImageView) guangquanFrame0
									.findViewById(R.id.qifutai_guangquan8);
						} else {
							glowFrameTop7View = (ImageView) guangquanFrame0
									.findViewById(R.id.qifutai_guangquan9);
						}
						glowBottom4View = (ImageView) guangquanFrame2
								.findViewById(R.id.qifutai_guangquan4);
						glowBottom5View = (ImageView) guangquanFrame2
								.findViewById(R.id.qifutai_guangquan5);
						glowBottom6View = (ImageView) guangquanFrame2
								.findViewById(R.id.qifutai_guangquan6);
						if (weeks == 5) {
							glowBottom7View = (ImageView) guangquanFrame2
									.findViewById(R.id.qifutai_guangquan7);
						} else if (weeks == 6) {
							glowBottom7View = (ImageView) guangquanFrame2
									.findViewById(R.id.qifutai_guangquan8);
						} else {
							glowBottom7View = (ImageView) guangquanFrame2
									.findViewById(R.id.qifutai_guangquan9);
						}
						glowFrameTop4View.setVisibility(View.VISIBLE);
						glowFrameTop5View.setVisibility(View.VISIBLE);
						glowFrameTop6View.setVisibility(View.VISIBLE);
						glowFrameTop7View.setVisibility(View.VISIBLE);
						glowBottom4View.setVisibility(View.VISIBLE);
						glowBottom5View.setVisibility(View.VISIBLE);
						glowBottom6View.setVisibility(View.VISIBLE);
						glowBottom7View.setVisibility(View.VISIBLE);
						glowFrameTop4View.startAnimation(animationFadeout);
						glowFrameTop5View.startAnimation(animationFadein);
						glowFrameTop6View.startAnimation(animationFadeout);
						glowFrameTop7View.startAnimation(animationFadein);
						glowBottom4View.startAnimation(animationFadeout);
						glowBottom5View.startAnimation(animationFadein);
						glowBottom6View.startAnimation(animationFadeout);
						glowBottom7View.startAnimation(animationFadein);
					}
				} else if (weeks == 4) {
					// Four weeks animates only rings 4 and 5 in the middle frame. Ring 6 only
					// receives its faction image.
					Animation animationFadein = AnimationUtils.loadAnimation(
							getActivity(), R.anim.qifu_guangquan_anim1);
					Animation animationFadeout = AnimationUtils.loadAnimation(
							getActivity(), R.anim.qifu_guangquan_anim2);
					glowImage4 = (ImageView) guangquanFrame1
							.findViewById(R.id.qifutai_guangquan4);
					glowImage5 = (ImageView) guangquanFrame1
							.findViewById(R.id.qifutai_guangquan5);
					glowImage6 = (ImageView) guangquanFrame1
							.findViewById(R.id.qifutai_guangquan6);
					God god = LampDataHelper.getGod(activity,
							userGod.getGodid());
					if (god.getId() != 0 && god.getFaction() == 2) {
						glowImage6.setImageResource(R.drawable.lingji_qifu_guangquan5_1);
					} else {
						glowImage6.setImageResource(R.drawable.lingji_qifu_guangquan5);
					}
					glowImage4.setVisibility(View.VISIBLE);
					glowImage5.setVisibility(View.VISIBLE);
					glowImage4.startAnimation(animationFadeout);
					glowImage5.startAnimation(animationFadein);
					if (godid == 7 || godid == 25 || godid == 23) {
						glowFrameTop4View = (ImageView) guangquanFrame0
								.findViewById(R.id.qifutai_guangquan4);
						glowFrameTop5View = (ImageView) guangquanFrame0
								.findViewById(R.id.qifutai_guangquan5);
						glowFrameTop6View = (ImageView) guangquanFrame0
								.findViewById(R.id.qifutai_guangquan6);
						glowBottom4View = (ImageView) guangquanFrame2
								.findViewById(R.id.qifutai_guangquan4);
						glowBottom5View = (ImageView) guangquanFrame2
								.findViewById(R.id.qifutai_guangquan5);
						glowBottom6View = (ImageView) guangquanFrame2
								.findViewById(R.id.qifutai_guangquan6);
						glowFrameTop4View.setVisibility(View.VISIBLE);
						glowFrameTop5View.setVisibility(View.VISIBLE);
						glowFrameTop6View.setVisibility(View.VISIBLE);
						glowBottom4View.setVisibility(View.VISIBLE);
						glowBottom5View.setVisibility(View.VISIBLE);
						glowBottom6View.setVisibility(View.VISIBLE);
						glowFrameTop4View.startAnimation(animationFadeout);
						glowFrameTop5View.startAnimation(animationFadein);
						glowFrameTop6View.startAnimation(animationFadeout);
						glowBottom4View.startAnimation(animationFadeout);
						glowBottom5View.startAnimation(animationFadein);
						glowBottom6View.startAnimation(animationFadeout);
					}
				} else if (weeks == -2) {
					glowTop1View = (ImageView) guangquanFrame1
							.findViewById(R.id.qifutai_guangquan1);
					glowTop1View.setVisibility(View.VISIBLE);
					Animation animationFadein = AnimationUtils.loadAnimation(
							getActivity(), R.anim.qifu_guangquan_anim0);
					glowTop1View.startAnimation(animationFadein);
					if (godid == 7 || godid == 25 || godid == 23) {
						glowFrameTop1View = (ImageView) guangquanFrame0
								.findViewById(R.id.qifutai_guangquan1);
						glowBottom1View = (ImageView) guangquanFrame2
								.findViewById(R.id.qifutai_guangquan1);
						glowFrameTop1View.setVisibility(View.VISIBLE);
						glowBottom1View.setVisibility(View.VISIBLE);
						glowFrameTop1View.startAnimation(animationFadein);
						glowBottom1View.startAnimation(animationFadein);
					}

				} else if (weeks == -1) {
					glowTop2View = (ImageView) guangquanFrame1
							.findViewById(R.id.qifutai_guangquan2);
					glowTop2View.setVisibility(View.VISIBLE);
					Animation animationFadeInOut = AnimationUtils
							.loadAnimation(getActivity(),
									R.anim.qifu_guangquan_anim3);

					glowTop2View.startAnimation(animationFadeInOut);
					if (godid == 7 || godid == 25 || godid == 23) {
						glowFrameTop2View = (ImageView) guangquanFrame0
								.findViewById(R.id.qifutai_guangquan2);
						glowBottom2View = (ImageView) guangquanFrame2
								.findViewById(R.id.qifutai_guangquan2);
						glowFrameTop2View.setVisibility(View.VISIBLE);
						glowBottom2View.setVisibility(View.VISIBLE);
						glowFrameTop2View.startAnimation(animationFadeInOut);
						glowBottom2View.startAnimation(animationFadeInOut);
					}

				} else if (weeks >= 0 && weeks < 4) {
					// Weeks 0, 1 and 3 show ring 3: week 0 with a fade-in, weeks 1 and 3 with a
					// fade in and out.
					if (weeks == 3 || weeks == 0 || weeks == 1) {
						glowTop3View = (ImageView) guangquanFrame1
								.findViewById(R.id.qifutai_guangquan3);
						glowTop3View.setVisibility(View.VISIBLE);
						Animation animationFadein = AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.qifu_guangquan_anim0);
						Animation animationFadeInOut = AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.qifu_guangquan_anim3);
						if (weeks == 0) {
							glowTop3View.startAnimation(animationFadein);
						}
						if (weeks == 3 || weeks == 1) {
							glowTop3View.startAnimation(animationFadeInOut);
						}
						if (godid == 7 || godid == 25 || godid == 23) {
							glowFrameTop3View = (ImageView) guangquanFrame0
									.findViewById(R.id.qifutai_guangquan3);
							glowBottom3View = (ImageView) guangquanFrame2
									.findViewById(R.id.qifutai_guangquan3);
							glowFrameTop3View.setVisibility(View.VISIBLE);
							glowBottom3View.setVisibility(View.VISIBLE);
							if (weeks == 0) {
								glowFrameTop3View.startAnimation(animationFadein);
								glowBottom3View.startAnimation(animationFadein);
							}
							if (weeks == 3 || weeks == 1) {
								glowFrameTop3View.startAnimation(animationFadeInOut);
								glowBottom3View.startAnimation(animationFadeInOut);
							}
						}
					}
					// Weeks 2 and 3 also show rings 4 and 5. So 21 days (3 weeks) shows ring 3
					// together with rings 4 and 5.
					if (weeks == 3 || weeks == 2) {
						Animation animationFadein = AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.qifu_guangquan_anim1);
						Animation animationFadeout = AnimationUtils
								.loadAnimation(getActivity(),
										R.anim.qifu_guangquan_anim2);
						glowImage4 = (ImageView) guangquanFrame1
								.findViewById(R.id.qifutai_guangquan4);
						glowImage5 = (ImageView) guangquanFrame1
								.findViewById(R.id.qifutai_guangquan5);
						glowImage4.setVisibility(View.VISIBLE);
						glowImage5.setVisibility(View.VISIBLE);
						glowImage4.startAnimation(animationFadein);
						glowImage5.startAnimation(animationFadeout);
						if (godid == 7 || godid == 25 || godid == 23) {
							glowFrameTop4View = (ImageView) guangquanFrame0
									.findViewById(R.id.qifutai_guangquan4);
							glowFrameTop5View = (ImageView) guangquanFrame0
									.findViewById(R.id.qifutai_guangquan5);
							glowBottom4View = (ImageView) guangquanFrame2
									.findViewById(R.id.qifutai_guangquan4);
							glowBottom5View = (ImageView) guangquanFrame2
									.findViewById(R.id.qifutai_guangquan5);
							glowFrameTop4View.setVisibility(View.VISIBLE);
							glowFrameTop5View.setVisibility(View.VISIBLE);
							glowBottom4View.setVisibility(View.VISIBLE);
							glowBottom5View.setVisibility(View.VISIBLE);
							glowFrameTop4View.startAnimation(animationFadein);
							glowFrameTop5View.startAnimation(animationFadeout);
							glowBottom4View.startAnimation(animationFadein);
							glowBottom5View.startAnimation(animationFadeout);
						}
					}
				}
			}
		}

		// A guest page never shows sparkles, whatever updateOfferingStates found.
		if(isGuest){
			xiangStatus = 0;
		}
		// Any lamp id other than -1 counts as lit for the draw task.
		if (userGod.getDengId() == -1) {
			dengStatus = 0;
		} else {
			dengStatus = 1;
		}
		// Sparkles follow the incense state: shown only while it is 1.
		if (xiangStatus == 1) {
			showBling(true);
		} else {
			showBling(false);
		}

		// With a draw manager present, draw-task setup is deferred by 100 ms through
		// MainQifuInitRunnable.
		if (drawManager != null) {
			drawManager.postDelayed(new MainQifuInitRunnable(this), 100L);
		} else {
			attachDrawTask();
		}
	}

	/**
	 * Passes null as the clicked view.
	 */
	final void openGreatImmortal() {
		activity.onGreatImmortalClick(null);
	}

	final void scheduleBeltAnim() {
		// Posts LampRefreshRunnable after 300 ms on a Handler of the calling thread. It is skipped
		// when there is no god record.
		if (userGod != null) {
			new Handler().postDelayed(new LampRefreshRunnable(this), 300L);
		}
	}

	private void updateOfferingStates() {

		long flowertime = userGod.getFlowerTime();
		long fruittime = userGod.getFriutTime();
		long xiangtime = userGod.getXiangTime();

		long updateTime = userGod.getUpdate_time();

		// Stored times are in seconds, so they are multiplied by 1000 for Date. 0 becomes the
		// epoch day, which never matches today.
		Date flowerDate = new Date(flowertime * 1000);
		Date fruitDate = new Date(fruittime * 1000);
		Date xiangDate = new Date(xiangtime * 1000);

		Date updateDate = new Date(updateTime * 1000);
		long timeInSecond = (System.currentTimeMillis() / 1000);
		String todayStr = DateUtils.getToday();
		// An offering counts only if its date string equals today's. An older one gets id -1, its
		// flag set false, and its empty-vessel animation started.
		if (todayStr.equals(DateUtils.format(flowerDate))) {// 鲜花
			isFlowerToday = true;
		} else {
			isFlowerToday = false;
			userGod.setFlowerId(-1);
			startOfferingAnim(0, true);
		}
		if (todayStr.equals(DateUtils.format(fruitDate))) {// 水果
			isFruitToday = true;
		} else {
			isFruitToday = false;
			userGod.setFriutId(-1);
			startOfferingAnim(1, true);
		}
		if (todayStr.equals(DateUtils.format(xiangDate))) {
			// Gift 155 incense dated today turns on the star, glow and bottom effects and sets the
			// incense state to 1, whatever its age.
			if (userGod.getXiangId() == 155) {
				starView.setVisibility(View.VISIBLE);
				tableGlowView.setVisibility(View.VISIBLE);
				xianGlowView.setVisibility(View.VISIBLE);
				bottomView.setVisibility(View.VISIBLE);
				Animation starAnimation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.qifu_biggift_anim1);
				Animation bottomAnimation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.qifu_biggift_anim0);
				Animation glowAnimation = AnimationUtils.loadAnimation(
						getActivity(), R.anim.qifu_biggift_anim3);
				starView.startAnimation(starAnimation);
				tableGlowView.startAnimation(glowAnimation);
				xianGlowView.startAnimation(glowAnimation);
				bottomView.startAnimation(bottomAnimation);
				xiangStatus = 1;
			} else {
				// 普通香
				hideNewyearAnim();
				// Ordinary incense burns for 2 × 60 × 60 = 7200 s. Lit 7000 s ago it still counts;
				// at 7300 s the censer resets and its id becomes -1.
				if (timeInSecond - xiangtime < 2 * 60 * 60
						&& userGod.getXiangId() != -1) {
					xiangStatus = 1;
				} else {
					xiangView
							.setBackgroundResource(R.drawable.lingji_qifutai_xiang0);
					xiangView.setImageBitmap(null);
					userGod.setXiangId(-1);
					xiangStatus = 0;
				}
			}
		} else {
			// Incense not from today clears the effects, resets the censer and starts its empty
			// animation.
			hideNewyearAnim();
			xiangView.setBackgroundResource(R.drawable.lingji_qifutai_xiang0);
			userGod.setXiangId(-1);
			startOfferingAnim(2, true);
		}

		dayIndex = Integer.valueOf(DateUtils.daysBetween(todayStr,
				DateUtils.format(updateDate)));
		// A gap above one day means missed days. An update three days ago gives dayIndex 3 and
		// stop_days 2.
		if (dayIndex > 1) {
			// With fewer than 81 continuous days, the stored continue-day count is zeroed when the
			// stored last god (default 1) is this god.
			if (userGod != null && userGod.getContinue_days() < 81) {
				int currentGodId = (int) SpUtils.get(
						BaseLingJiApplication.getApp(),
						"qifutai_last_daxian_index" + activity.userId, 1);
				if (userGod != null && currentGodId == userGod.getGodid()) {
					SpUtils.put(BaseLingJiApplication.getApp(),
							"qifutai_last_daxian_continue_day"
									+ activity.userId, 0);
				}
			}
			// With more than 81 continuous days, the same reset needs a gap above 5 days. Exactly
			// 81 continuous days matches neither rule.
			if (dayIndex > 2 && userGod != null
					&& userGod.getContinue_days() > 81 && dayIndex > 5) {
				int currentGodId = (int) SpUtils.get(
						BaseLingJiApplication.getApp(),
						"qifutai_last_daxian_index" + activity.userId, 1);
				if (currentGodId == userGod.getGodid()) {
					SpUtils.put(BaseLingJiApplication.getApp(),
							"qifutai_last_daxian_continue_day"
									+ activity.userId, 0);
				}
			}
			userGod.setStop_days(dayIndex - 1);
		}

	}

	private void hideNewyearAnim() {
		// Returns quietly if the views are not bound yet.
		if (starView == null || tableGlowView == null || xianGlowView == null
				|| bottomView == null)
			return;
		starView.clearAnimation();
		tableGlowView.clearAnimation();
		xianGlowView.clearAnimation();
		starView.setVisibility(View.GONE);
		tableGlowView.setVisibility(View.GONE);
		xianGlowView.setVisibility(View.GONE);
		bottomView.setVisibility(View.GONE);
	}

	/**
	 * Null-tolerant, so unset glow fields can be passed in directly.
	 */
	private static void hideView(View view) {
		if (view != null) {
			view.clearAnimation();
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the belt each time the page resumes, so it follows a wish made in another
		// screen.
		if (userGod.getWishid() == 0) {
			startOfferingAnim(5, false);
		} else {
			startOfferingAnim(5, true);
		}
	}

	@Override
	public final void onDestroy() {
		// Only registered when a real god was found, hence the null checks.
		if (dataListener != null) {
			LocalBroadcastHelper.unregister(getActivity(), dataListener);
		}
		if (receiver != null) {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered. The exception is logged and ignored.
			try {
				getActivity().unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.d("你还没注册广播...");
			}
		}
		if (newyearEntryView != null) {
			newyearEntryView.clearAnimation();
		}
		// Stops the flow engine and drops the view so it is not stopped twice.
		if (flowView != null) {
			flowView.engine.stop();
			flowView = null;
		}
		super.onDestroy();
	}

	/** 0: the measured anchor points of censer, candles and lamp are cached (LampPositionTask). */
	int layoutMode;

	/**
	 * After a god leaves the altar: this page shows the god now at its position, or the guest
	 * placeholder when none is left there.
	 */
	final void loadGod() {
		// Uses >= so that a list that shrank also yields the guest page.
		if (activity.userGods == null || position >= activity.userGods.size()) {
			isGuest = true;
			userGod = new UserGod(0l, -1, 0, 0l, 0, 0, 0, 0, -1, 0l, -1, 0l,
					-1, 0l, -1, 0l, -1, 0l, -1, 0l, -1, 0l, 0);
			// Only isGuest, userGod and the middle figure change here. Click listeners and
			// receivers keep what onActivityCreated set.
			daxian1View.setImageResource(R.drawable.qifu_qingxian);
		} else {
			userGod = activity.userGods.get(position);
			ImageLoader.getInstance().displayImage(LampDataHelper.getGod(activity, userGod.getGodid()).getUrl(),
					daxian1View, GiftResources.getGodImageRes(activity, userGod.getGodid()), daxian1Progress);
		}
		// Redraws everything for the new record, including the offering-date resets.
		refreshView();
	}

	/** The lamp shows lit (dengStatus 1) while one of the user's lamps is burning. */
	final void countLampQiFu() {
		// Nothing is redrawn here. The value reaches the drawing only through the next
		// attachDrawTask.
		dengStatus = LampDataHelper.getUserLamps(getActivity(), System.currentTimeMillis()).isEmpty() ? 0 : 1;
	}

	final void attachDrawTask() {
		// Builds a new task each call and copies the current incense and lamp states into it.
		// Later changes to those fields do not reach it unless this runs again.
		drawTask = new LampPositionTask(this);
		drawTask.xiangStatus = xiangStatus;
		drawTask.dengStatus = dengStatus;
		// Clears earlier tasks so that only the newest task draws.
		drawManager.clearTasks();
		drawManager.addTask(drawTask);
	}

}

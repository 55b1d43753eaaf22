/*
 * Fragment screen that shows the user's score, fills offering slots from presenter data and plays
 * a staged animation when a package is chosen. setPresenter must be called before
 * onActivityCreated, which binds views, registers a receiver through the presenter and asks it to
 * refresh; showScore, showOfferings and showOfferingImages are the view side of that contract. A
 * package picked elsewhere returns through onActivityResult and goes to selectPackage.
 * showOfferings starts a chain whose end listeners build each next stage and keep it in
 * package-private fields that onDestroy cancels. The host activity must implement
 * MianHuaiCallback.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.fortunetelling.jibai.dao.JiBaiGongPing;
import oms.mmc.fortunetelling.jibai.util.IconResUtil;
import oms.mmc.fortunetelling.jibai.widget.JiBaiAnimationView;
import oms.mmc.fortunetelling.pray.qifutai.util.BitmapUtil;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.graphics.SimpleAnimView;
import oms.mmc.widget.graphics.manager.DrawManager;

import tyrantgit.explosionfield.ExplosionField;

public class JiBaiMianHuaiFragment extends BaseLingjiFragment implements MianHuaiView {

    private TextView scoreView;
    View animRoot;
    /**
     * Like haloSpinSet and flowerFlySet, this set is built by an end listener in this package, not
     * here, and stays null until its stage is reached.
     */
    AnimatorSet taocanSet;
    ImageView taocanView;
    SimpleAnimView animView;
    ImageView haloInnerView;
    ImageView haloOuterView;
    ImageView haloThirdView;
    View animContainer;
    AnimatorSet haloSpinSet;
    ImageView animFlowerView;
    ImageView animXiangView;
    ImageView animFruitView;
    ImageView animWineView;
    private ObjectAnimator taocanAnim;
    private ImageView incenseView;
    private ImageView wineOfferView;
    private ImageView vase1View;
    private ImageView vase2View;
    private ImageView fruitOfferView;
    AnimatorSet flowerFlySet;
    private UserinfoChaneBroadcast userInfoReceiver;
    MianHuaiPresenter presenter;
    /**
     * Last package id from an activity result, 0 by default; showOfferings picks the package icon
     * from it.
     */
    int packageId;
    /**
     * Resting translation of the flower view, read once in onActivityCreated; FlowerFlyEndListener
     * starts all four flying views from it.
     */
    float flowerStartX;
    float flowerStartY;
    private ExplosionField explosionField;
    private LoadingDialog loadingDialog;
    DrawManager drawManager;
    /**
     * Assigned by StartDrawRunnable; IncensePointLocator clears this field's elements in its
     * onInit.
     */
    JiBaiAnimationView pointLocator;
    private static Handler uiHandler = new Handler();
    /**
     * Set in onAttach and nulled in onDetach, so showOfferings checks it before use.
     */
    MianHuaiCallback interactionListener;

    /**
     * Packs name under "wish_name" and missId under "missid" into the argument bundle of a new
     * fragment.
     */
    static JiBaiMianHuaiFragment create(String name, int missId) {
        JiBaiMianHuaiFragment fragment = new JiBaiMianHuaiFragment();
        Bundle args = new Bundle();
        args.putString("wish_name", name);
        args.putInt("missid", missId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.jibai_mianhuai_fragment, container, false);

        ((ImageView) this.getActivity().findViewById(R.id.main_top_left)).setOnClickListener(new BackClickListener(this));

        // First loading dialog; onActivityCreated replaces it with a new one that it shows.
        this.loadingDialog = new LoadingDialog(this.getActivity());
        return view;
    }

    @Override
    public final void showScore(int score) {
        // Resource label, a space, then the number: a score of 120 gives the label followed by "
        // 120".
        String formattedString = this.getString(R.string.lingji_user_score) + " " + score;
        this.scoreView.setText(formattedString);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 100 with resultCode -1, which is Activity.RESULT_OK; the id, 0
        // when the extra is absent, is kept for the package icon and handed to the presenter.
        if (requestCode == 100 && resultCode == -1) {
            this.packageId = data.getIntExtra("packageid", 0);
            this.presenter.selectPackage(this.packageId);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so interactionListener never holds a host of the wrong type.
        if (context instanceof MianHuaiCallback) {
            this.interactionListener = (MianHuaiCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void setPresenter(MianHuaiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void showOfferings(List<JiBaiGongPing> offerings) {
        this.taocanView.setImageResource(IconResUtil.getTaoCanIcon(this.packageId));

        // Category ids route each offering to one flying view: 2 flower, 3 fruit, 4 incense, 5
        // wine. Other ids are skipped, a later item of the same category overwrites an earlier
        // one, and an empty list keeps the previous images while the animation still runs.
        for (JiBaiGongPing item : offerings) {
            if (item.getCategoryid() == 2) {
                this.animFlowerView.setImageResource(IconResUtil.getGongPingIcon(item.getProductid()));
            } else if (item.getCategoryid() == 3) {
                this.animFruitView.setImageResource(IconResUtil.getGongPingIcon(item.getProductid()));
            } else if (item.getCategoryid() == 4) {
                this.animXiangView.setImageResource(IconResUtil.getGongPingIcon(item.getProductid()));
            } else if (item.getCategoryid() == 5) {
                this.animWineView.setImageResource(IconResUtil.getGongPingIcon(item.getProductid()));
            }
        }

        this.animRoot.setVisibility(View.VISIBLE);
        this.taocanView.setVisibility(View.VISIBLE);
        // Keyframe fractions are of the 1500 ms duration, 150 ms per step: the package icon scales
        // to 1.1 by 150 ms, to 1.3 by 450 ms, holds until 1350 ms and returns to 1.0, while
        // rotation swings between -6 and +6 degrees and ends at 0.
        this.taocanAnim = ObjectAnimator.ofPropertyValuesHolder(
                this.taocanView,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.1f, 1.1f),
                        Keyframe.ofFloat(0.2f, 1.1f),
                        Keyframe.ofFloat(0.3f, 1.3f),
                        Keyframe.ofFloat(0.4f, 1.3f),
                        Keyframe.ofFloat(0.5f, 1.3f),
                        Keyframe.ofFloat(0.6f, 1.3f),
                        Keyframe.ofFloat(0.7f, 1.3f),
                        Keyframe.ofFloat(0.8f, 1.3f),
                        Keyframe.ofFloat(0.9f, 1.3f),
                        Keyframe.ofFloat(1.0f, 1.0f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.1f, 1.1f),
                        Keyframe.ofFloat(0.2f, 1.1f),
                        Keyframe.ofFloat(0.3f, 1.3f),
                        Keyframe.ofFloat(0.4f, 1.3f),
                        Keyframe.ofFloat(0.5f, 1.3f),
                        Keyframe.ofFloat(0.6f, 1.3f),
                        Keyframe.ofFloat(0.7f, 1.3f),
                        Keyframe.ofFloat(0.8f, 1.3f),
                        Keyframe.ofFloat(0.9f, 1.3f),
                        Keyframe.ofFloat(1.0f, 1.0f)),
                PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, -6f),
                        Keyframe.ofFloat(0.2f, -6f),
                        Keyframe.ofFloat(0.3f, 6f),
                        Keyframe.ofFloat(0.4f, -6f),
                        Keyframe.ofFloat(0.5f, 6f),
                        Keyframe.ofFloat(0.6f, -6f),
                        Keyframe.ofFloat(0.7f, 6f),
                        Keyframe.ofFloat(0.8f, -6f),
                        Keyframe.ofFloat(0.9f, 6f),
                        Keyframe.ofFloat(1.0f, 0f)));
        this.taocanAnim.setDuration(1500L);
        this.taocanAnim.start();
        // The end callback still arrives though the listener is added after start;
        // TaocanAnimEndListener then builds the second stage.
        this.taocanAnim.addListener(new TaocanAnimEndListener(this));
        // Called right away rather than after the animation, and skipped once the fragment is
        // detached.
        if (this.interactionListener != null) {
            this.interactionListener.refreshList();
        }
    }

    @Override
    public final void showOfferingImages(boolean hasOfferings, List<JiBaiGongPing> offerings) {
        // A false flag or a null list clears every slot instead; a true flag with an empty list
        // changes nothing but still posts the locator runnable.
        if (hasOfferings && offerings != null) {
            for (JiBaiGongPing offering : offerings) {
                Bitmap tempBitmap;
                if (offering.getCategoryid() == 2) {
                    Resources resources = this.getResources();
                    // Flower offerings fill both vases from the local icon; if decoding yields
                    // null, neither vase changes.
                    tempBitmap = BitmapFactory.decodeResource(resources,
                            IconResUtil.getGongPingIcon(offering.getProductid().intValue()));
                    if (tempBitmap != null) {
                        // vase2 first gets a mirrored copy of the local icon; the loader then
                        // fetches the product picture for vase1 and also receives the icon id and
                        // vase2.
                        BitmapDrawable drawable = new BitmapDrawable(resources, BitmapUtil.mirror(tempBitmap));
                        this.vase2View.setImageDrawable(drawable);
                        ImageLoader.getInstance().displayImage(offering.getProductpic(), vase1View,
                                IconResUtil.getGongPingIcon(offering.getProductid().intValue()), vase2View);
                    }
                } else if (offering.getCategoryid() == 3) {
                    // Background is cleared with resource 0 before loading, as for wine; the local
                    // icon id goes to the loader with the picture URL.
                    this.fruitOfferView.setBackgroundResource(0);
                    ImageLoader.getInstance().displayImage(offering.getProductpic(), this.fruitOfferView,
                            IconResUtil.getGongPingIcon(offering.getProductid().intValue()));
                } else if (offering.getCategoryid() == 4) {
                    this.incenseView.setBackgroundResource(0);
                    // Incense always shows the fixed burner drawable, whatever the product.
                    this.incenseView.setImageResource(R.drawable.jibai_gp_xianglu);
                } else if (offering.getCategoryid() == 5) {
                    this.wineOfferView.setBackgroundResource(0);
                    ImageLoader.getInstance().displayImage(offering.getProductpic(), this.wineOfferView,
                            IconResUtil.getGongPingIcon(offering.getProductid().intValue()));
                }
            }

            // Adds the incense locator 100 ms later; its onInit reads the window positions of the
            // burner and the animation view.
            this.drawManager.postDelayed(new StartDrawRunnable(this), 100L);
        } else {
            // Nothing to show, so every slot loses both its background and its image.
            this.incenseView.setBackgroundResource(0);
            this.vase1View.setBackgroundResource(0);
            this.vase2View.setBackgroundResource(0);
            this.fruitOfferView.setBackgroundResource(0);
            this.wineOfferView.setBackgroundResource(0);
            this.incenseView.setImageBitmap(null);
            this.vase1View.setImageBitmap(null);
            this.vase2View.setImageBitmap(null);
            this.fruitOfferView.setImageBitmap(null);
            this.wineOfferView.setImageBitmap(null);
        }

        // Dismissed on both branches, closing the dialog shown in onActivityCreated.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound before the presenter is asked to refresh, because the show methods write
        // to these fields.
        this.incenseView = (ImageView) this.findViewById2(R.id.jibai_xianglu);
        this.wineOfferView = (ImageView) this.findViewById2(R.id.jibai_wine);
        this.vase1View = (ImageView) this.findViewById2(R.id.jibai_vase1);
        this.vase2View = (ImageView) this.findViewById2(R.id.jibai_vase2);
        this.fruitOfferView = (ImageView) this.findViewById2(R.id.jibai_fruit);
        this.animView = (SimpleAnimView) this.findViewById2(R.id.jibai_simple_anim);
        // The score label is looked up in the activity's layout, not this fragment's.
        this.scoreView = (TextView) this.getActivity().findViewById(R.id.jibai_mianhuai_score_tv);
        this.animRoot = findViewById2(R.id.jibai_mianhuai_anim_root);
        this.taocanView = (ImageView) this.findViewById2(R.id.jibai_mianhuai_anim_taocan);
        this.haloInnerView = (ImageView) this.findViewById2(R.id.jibai_mianhuai_anim_guangquan_inner);
        this.haloOuterView = (ImageView) this.findViewById2(R.id.jibai_mianhuai_anim_guangquan_outer);
        this.haloThirdView = (ImageView) this.findViewById2(R.id.jibai_mianhuai_anim_guangquan_3);
        this.animContainer = this.findViewById2(R.id.jibai_mianhuai_anim_container);
        this.animFlowerView = (ImageView) this.findViewById2(R.id.jibai_mianhuai_anim_flower);
        this.animXiangView = (ImageView) this.findViewById2(R.id.jibai_mianhuai_anim_xiang);
        this.animFruitView = (ImageView) this.findViewById2(R.id.jibai_mianhuai_anim_fruit);
        this.animWineView = (ImageView) this.findViewById2(R.id.jibai_mianhuai_anim_wine);
        this.drawManager = this.animView.getDrawManager();
        // Read before any animation moves the flower view, so every flight starts from this layout
        // translation.
        this.flowerStartX = this.animFlowerView.getTranslationX();
        this.flowerStartY = this.animFlowerView.getTranslationY();
        this.explosionField = ExplosionField.attach2Window(this.getActivity());

        this.loadingDialog = null;
        // Shown while the presenter loads; showOfferingImages dismisses it.
        this.loadingDialog = new LoadingDialog(this.getActivity());
        this.loadingDialog.dialog.show();

        this.userInfoReceiver = new UserinfoChaneBroadcast(this);
        // Unregistered again in q. The presenter must already be set through setPresenter.
        this.presenter.registerReceiver(this.userInfoReceiver);
        // refresh runs before onComplete, the callback MianHuaiPresenter inherits from
        // OnCompleteListener.
        this.presenter.refresh();
        this.presenter.onComplete();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so showOfferings no longer calls into a detached activity.
        this.interactionListener = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Balances the registration made in onActivityCreated.
        this.presenter.unregisterReceiver(this.userInfoReceiver);
        // Each null check covers a stage the animation chain may never have reached.
        if (this.taocanAnim != null) {
            this.taocanAnim.cancel();
        }

        if (this.taocanSet != null) {
            this.taocanSet.cancel();
        }

        if (this.flowerFlySet != null) {
            this.flowerFlySet.cancel();
        }

        if (this.haloSpinSet != null) {
            this.haloSpinSet.cancel();
        }

    }

    /**
     * Static nested receiver holding an explicit fragment reference; any broadcast it gets,
     * whatever the intent holds, makes the presenter refresh.
     */
    public static class UserinfoChaneBroadcast extends BroadcastReceiver {
        final JiBaiMianHuaiFragment fragment;

        public UserinfoChaneBroadcast(JiBaiMianHuaiFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            fragment.presenter.refresh();
        }
    }
}

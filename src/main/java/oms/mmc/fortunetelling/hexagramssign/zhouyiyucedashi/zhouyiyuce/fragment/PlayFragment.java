/*
 * Runs the casting screen. onActivityCreated adds a DefaultDrawStyle to the animation view's
 * DrawManager, wraps it in a DrawController that reports back to this fragment, and fades out the
 * prompt. The controller's messages arrive in onDrawMessage. The guide message wires the sound
 * switch and posts the guide runnable. Each toss-end message appends that toss's yao data to
 * yaoInfos and posts YaoDialogRunnable. Work is posted with runOnUiThread so it runs on the main
 * thread whichever thread sends the message.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.widget.draw.DefaultDrawStyle;
import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.widget.draw.DrawCallback;
import oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.widget.draw.DrawController;
import oms.mmc.lingji.plug.R;
import oms.mmc.widget.graphics.SimpleAnimView;
import oms.mmc.widget.graphics.manager.DrawManager;

/**
 * 摇卦界面
 */
public class PlayFragment extends BaseFragment implements DrawCallback {
    DrawController drawController;

    /**
     * Gets one array per ACTION_FLYQIAN_END message, in arrival order.
     */
    ArrayList<int[]> yaoInfos = new ArrayList<int[]>();
    TextView promptView;
    private SimpleAnimView animView;

    CheckBox soundSwitch;
    MediaPlayer soundPlayer;
    SharedPreferences preferences;

    @Override
    public final String getPageName() {
        return "ZhouYiYuCeDaShi_Play";
    }

    @Override
    public final void onDrawMessage(String messageTag, Bundle data) {
        // Messages that arrive after the fragment has lost its activity or been detached are
        // dropped, because getActivity() would be unusable.
        if (getActivity() != null && !isDetached()) {
            if (messageTag.equals("ACTION_ONCREATE_DRAWGUIDE")) {
                // soundSwitch is assigned in onActivityCreated, so this message must arrive after
                // that has run.
                soundSwitch.setOnCheckedChangeListener(new SoundSwitchListener(this));
                getActivity().runOnUiThread(new DrawGuideRunnable(this));
            } else if ("ACTION_FLYQIAN_END".equals(messageTag)) {
                int[] mYaoInfo = data.getIntArray("yao_info");
                yaoInfos.add(mYaoInfo);
                getActivity().runOnUiThread(new YaoDialogRunnable(this));
            }
        }
    }


    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zyyc_main_1, null);
    }

    @Override
    public final void onActivityCreated(Bundle view) {
        super.onActivityCreated(view);
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getActivity().getSharedPreferences("zyyc", 0);
        soundSwitch = (CheckBox) findViewById2(R.id.zyyc_sound_switch);
        animView = (SimpleAnimView) findViewById2(R.id.zyyc_play_animat);
        DrawManager mDrawManager = animView.getDrawManager();
        mDrawManager.add(new DefaultDrawStyle());
        drawController = new DrawController(mDrawManager);
        drawController.setCallback(this);
        promptView = (TextView) findViewById2(R.id.zyyc_play_prompt);
        // The prompt goes from opaque to transparent. It waits 2000 ms and then fades over 2000
        // ms, so it is gone about 4 s after the screen opens.
        AlphaAnimation aAnim = new AlphaAnimation(1, 0);
        aAnim.setStartOffset(2000);
        aAnim.setDuration(2000);
        aAnim.setAnimationListener(new PromptFadeListener(this));
        promptView.startAnimation(aAnim);
        //友盟统计
        MobclickAgent.onEvent(getActivity(), "highincome_zhouyiyucedashi_analyse", "支付页面");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

}

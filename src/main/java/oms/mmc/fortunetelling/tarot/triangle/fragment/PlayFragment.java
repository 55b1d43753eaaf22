/*
 * Runs one triangle tarot reading. It first shows a list of reading topics. Choosing a topic
 * records sortIndex and builds a PlayController and PlayScene on the animation view's DrawManager.
 * The controller then reports progress through onAction, and each action becomes a Runnable posted
 * to the Handler, which shows the next prompt dialog or hint. Card picks live in the DrawManager
 * under "pick_card_index", where ShowCardResultTask reads them back.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.widget.ListSelectDialog;
import oms.mmc.fortunetelling.tarot.triangle.anim.ActionListener;
import oms.mmc.fortunetelling.tarot.triangle.anim.PlayController;
import oms.mmc.fortunetelling.tarot.triangle.anim.PlayScene;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.RandomUtil;
import oms.mmc.widget.graphics.SimpleAnimView;
import oms.mmc.widget.graphics.manager.DrawManager;

public class PlayFragment extends BaseFragment implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener, ActionListener {
    SimpleAnimView animView;
    PlayController drawer;
    TextView promptView;
    Button operateButton;
    SharedPreferences preferences;
    private Handler handler;
    /**
     * Sizes the pick array. It must stay at most 22, because each pick removes one of the 22 cards
     * from the draw list.
     */
    private int pickCount = 3;
    /**
     * Position chosen in the triangle_divine_sort list. It stays -1 until the topic dialog is
     * answered, and ShowCardResultTask uses it to choose the analysis texts.
     */
    int sortIndex = -1;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.triangle_fragment_play, null);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created on the UI thread, so posted tasks run on the main thread and may touch views and
        // dialogs.
        handler = new Handler();
        ListSelectDialog dialog = new ListSelectDialog(getActivity());
        dialog.setItems(getResources().getStringArray(R.array.triangle_divine_sort));
        dialog.setTitleText(getString(R.string.triangle_select_divine_sort));
        dialog.show();
        // onKey consumes every key while the list is up, so the only way out without a topic is
        // back, which also pops this fragment.
        dialog.clickListener = this;
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        // These lookups come after show(). That is safe because a list click is delivered only
        // after this method returns on the UI thread, so onClick still finds animView set.
        preferences = getActivity().getSharedPreferences("TriangleSetting", Context.MODE_PRIVATE);
        animView = (SimpleAnimView) findViewById2(R.id.triangle_play_anim);
        promptView = (TextView) findViewById2(R.id.triangle_play_prompt);
        operateButton = (Button) findViewById2(R.id.triangle_play_operate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sortIndex = which;
        DrawManager drawManager = animView.getDrawManager();
        // A new controller and scene are made for the chosen topic, and the controller reports
        // back through onAction.
        drawer = new PlayController(drawManager);
        drawer.setActionListener(this);
        drawManager.add(new PlayScene());
        promptView.setVisibility(View.GONE);
        operateButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for every key means back is the only key with an effect, and only on the
        // topic list.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (dialog instanceof ListSelectDialog) {
                getFragmentManager().popBackStack();
                dialog.cancel();
            }
        }
        return true;
    }

    @Override
    public final String getPageName() {
        return "Triangle_Play";
    }

    /** Fades the prompt line in after its text changed. */
    final void onPromptUpdated() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        promptView.startAnimation(fadeIn);
    }

    /**
     * Draws pickCount distinct cards out of 22 and gives each an orientation of 0 or 1.
     */
    public final void pickRandomCards() {

        // 22 张牌随机插入，得到打乱的顺序
        List<Integer> l = new ArrayList<>();
        // Inserting each number at a random position from 0 to size gives a random order of 0..21.
        // For example, inserting 0, then 1 at position 0, gives [1, 0].
        for (int i = 0; i < 22; i++)
            l.add(RandomUtil.nextInt(l.size() + 1), i);

        // Row i holds the card number (0..21) and its orientation.
        int[][] indexs = new int[pickCount][2];

        for (int i = 0; i < pickCount; i++) {
            // Removing the drawn entry keeps the picks distinct. With 3 picks the bounds go 22,
            // 21, 20.
            int index = RandomUtil.nextInt(l.size());
            indexs[i][0] = l.get(index);
            indexs[i][1] = RandomUtil.nextInt(2);
            l.remove(index);
        }

        animView.getDrawManager().putValue("pick_card_index", indexs);
    }

    @Override
    public final void onAction(String action, Bundle data) {
        // data is read without a null check for the guide and turn-card actions, so the controller
        // must send a Bundle with those. Every branch posts its task rather than running it, so
        // dialogs open after this callback returns.
        if (action.equals("action_guide_onCreate")) {
            String whenName = data.getString("name");

            if ("MainPlayGuide".equals(whenName)) //播放主题动画的指引
                handler.post(new ShowAutoShuffleTask(this));

        } else if (action.equals("action_shuffle_finish_able")) {    //当洗牌可以结束的时候

            handler.post(new ShuffleFinishableTask(this));

        } else if (action.equals("action_guide_finish")) {

            String whenName = data.getString("name");

            if ("ShuffleGuide".equals(whenName))  //洗牌之后的指引
                handler.post(new AutoCutPromptTask(this));
            else if ("CutCartGuide".equals(whenName)) {  //在此执行的选牌的函数
                // Picks are redrawn before the cut prompt, replacing those stored when the shuffle
                // was confirmed.
                pickRandomCards();
                handler.post(new CutCardPromptTask(this));
            } else if ("PickCardGuide".equals(whenName))//选牌后的指引
                handler.post(new PickCardPromptTask(this));

        } else if (action.equals("action_hand_cutCard1_finish")) {

            handler.post(new HandCutCardFinishTask(this));

        } else if (action.equals("action_turn_card")) { //翻牌的内容

            // position is the row in pick_card_index, from 0 to pickCount - 1.
            int position = data.getInt("turn_card_position");
            Bitmap bitmap = data.getParcelable("turn_card_bitmap");
            handler.post(new ShowCardResultTask(this, position, bitmap));

        } else if (action.equals("action_hand_pickCard")) {

            handler.post(new HandPickCardTask(this));

        } else if (action.equals("action_hand_pickCard_finish")) {

            handler.post(new HandPickCardFinishTask(this));

        } else if (action.equals("action_hand_turnCard")) {

            handler.post(new TurnCardPromptTask(this));

        }
    }

}

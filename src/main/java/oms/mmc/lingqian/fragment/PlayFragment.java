/*
 * Drawing screen: onActivityCreated binds a SimpleAnimView's draw manager to a QianPlayScene,
 * wraps it in an ActionManager and registers this fragment for the scene's action strings. The
 * draw-guide action wires the sound switch and shows the guide, the touch action passes the chosen
 * stick number to the next screen, and the fly-end action updates the UI; UI work from actions is
 * posted through runOnUiThread. setQianName and setQianIndex write to drawManager, so they only
 * work after onActivityCreated. While this fragment is on top the screen is kept awake, and when
 * another screen covers it on the back stack it fakes a pause and a loss of window focus.
 */
package oms.mmc.lingqian.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.ui.LingjiUiController;
import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.guide.ActionListener;
import oms.mmc.lingqian.guide.ActionManager;
import oms.mmc.lingqian.scene.guide.QianPlayScene;
import oms.mmc.util.RandomUtil;
import oms.mmc.widget.graphics.SimpleAnimView;
import oms.mmc.widget.graphics.manager.DrawManager;

public abstract class PlayFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener, View.OnClickListener,
		ActionListener {
	SimpleAnimView animView;
	private DrawManager drawManager;
	SharedPreferences prefs;
	/**
	 * One-based stick number set by setQianIndex and sent on ACTION_ONTOUCH; it stays 0 until
	 * setQianIndex runs.
	 */
	private int qianIndex;
	/**
	 * Sends actions such as the auto-shake request into the scene and delivers the scene's actions
	 * to onAction.
	 */
	ActionManager listener;
	private Button autoShakeButton;
	CheckBox soundSwitch;
	private View rootView;
	TextView promptView;



	private void switchFragment(Fragment fragment) {
		LingjiUiController.addFragment(getActivity(), fragment, null);
	}

	
	@Override
	public final void onBackStackChanged() {
		if (getFragmentManager() != null) {
			if (this != getFragmentManager().findFragmentById(getId())) {//当前fragment不在最前
				// Calling onPause directly clears the keep-screen-on flag while covered; the else
				// branch calls onResume to set it again when this fragment returns to the top.
				rootView.dispatchWindowFocusChanged(false);
				onPause();
			} else {
				rootView.dispatchWindowFocusChanged(true);
				onResume();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFloatTop(true);
	}

	@Override
	public final View createContentView(LayoutInflater inflater,
										ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because onBackStackChanged dispatches focus changes to it later.
		rootView = inflater.inflate(R.layout.lingqian_fragment_play, null);
		bindRootView(rootView.findViewById(R.id.lingqian_main_bg));
		return rootView;
	}
	
	protected void bindRootView(View view){
		view.setOnTouchListener(new PlayTouchListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		prefs = getActivity().getSharedPreferences(
				"hdxlq"
				, Context.MODE_PRIVATE);
		animView = (SimpleAnimView) findViewById2(R.id.lingqian_play_anim);
		drawManager = animView.getDrawManager();
		drawManager.setScene(new QianPlayScene());
		// The ActionManager wraps the same draw manager as the scene, and setListener routes scene
		// actions back to onAction.
		listener = new ActionManager(drawManager);
		listener.setListener(this);

		autoShakeButton = (Button) findViewById2(R.id.lingqian_auto_shake_qian);
		autoShakeButton.setOnClickListener(this);
		promptView = (TextView) findViewById2(R.id.lingqian_play_prompt);

		// The prompt fades from opaque to transparent over 2000 ms after a 2000 ms delay, so it is
		// gone about 4 s after setup; PromptFadeListener is notified of the animation's progress.
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setStartOffset(2000);
		animation.setDuration(2000);
		animation.setAnimationListener(new PromptFadeListener(this));
		promptView.startAnimation(animation);

		soundSwitch = (CheckBox) findViewById2(R.id.lingqian_sound_switch);


		// Registered here and unregistered in onDestroy() before super.onDestroy().
		getFragmentManager().addOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) this);
	}
	
	public final void setQianName(String qianName){
		// Stored as a draw-manager parameter so the scene can read it under qian_name.
		drawManager.setParam("qian_name",qianName);
	}
	public final void setQianIndex(int index){
		// The argument acts as the bound of the random draw and the stored number is the draw plus
		// one, e.g. a draw of 41 gives stick 42.
		qianIndex = RandomUtil.nextInt(index) + 1;//第几签
		drawManager.setParam("qian_index", Integer.valueOf(qianIndex));
	}

	@Override
	public final void onAction(String action, Bundle data) {
		if (action.equals("ACTION_ONCREATE_DRAWGUIDE")) {
			soundSwitch
					.setOnCheckedChangeListener(new SoundSwitchListener(this));
			getActivity().runOnUiThread(new ShowGuideTask(this));
		} else if (action.equals("ACTION_ONTOUCH")) {
			Bundle bundle = new Bundle();
			// The stick number travels to the next screen in its arguments under qian_index, the
			// key ResultFragment reads.
			bundle.putInt("qian_index", qianIndex);
			jumpToFragment(bundle);
		} else if (action.equals("ACTION_FLYQIAN_END")) {
			getActivity().runOnUiThread(new FlyEndUiTask(this));
		}
	}

	/**
	 * Pops this screen, pushes a fresh instance of the same concrete class, then pushes the
	 * fragment named by fragment_name in the bundle, which also becomes that fragment's arguments;
	 * the new screen thus sits above a new play screen.
	 */
	protected void jumpToFragment(Bundle bundle){
		getFragmentManager().popBackStack();
		switchFragment(Fragment.instantiate(getActivity(), this.getClass().getName(), null));
		Fragment fragment =Fragment.instantiate(getActivity(),bundle.getString("fragment_name"), null);
		fragment.setArguments(bundle);
		switchFragment(fragment);
	}


	@Override
	public void onClick(View v) {
		int rid = v.getId();
		if (rid == R.id.lingqian_auto_shake_qian) {
			listener.sendAction("ACTION_AUTO_SHAKE_QIAN", null);
			// After sending, the button is disabled and dimmed to alpha 100 of 255; this class
			// never re-enables it.
			v.setClickable(false);
			v.getBackground().setAlpha(100);
		}
	}


	@Override
	public void onPause() {
		getActivity().getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onPause();
	}

	@Override
	public void onResume() {
		getActivity().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onResume();
	}

	@Override
	public final void onDestroy() {
		// Removing the listener first stops later back-stack changes from calling onPause or
		// onResume on a destroyed fragment.
		getFragmentManager().removeOnBackStackChangedListener((FragmentManager.OnBackStackChangedListener) this);
		super.onDestroy();
	}

}

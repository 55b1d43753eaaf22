/*
 * Home screen of the bag feature: a three-column grid of bags, a button to the user's bag list, an
 * introduction dialog, and a particle decoration over the grid. onCreate builds the grid and wires
 * the buttons. The particle layer is built only on the first window focus change, once the grid
 * has its measured size, and is added to the grid's parent. onPause and onResume stop and restart
 * that particle view, and do nothing until it exists.
 */
package oms.mmc.FortuneBag.UI.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Random;

import oms.mmc.FortuneBag.adapter.MainRecyclerAdapter;
import oms.mmc.FortuneBag.UI.Animation.Particle;
import oms.mmc.FortuneBag.UI.Animation.ParticleBuilder;
import oms.mmc.FortuneBag.UI.Animation.ParticleView;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.lingji.plug.R;
import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;

/**
 * <p>Function:新年袋主Activity</p>
 */
public class MainActivity extends BagBaseActivity implements View.OnClickListener {
    private RecyclerView bagRecycler;
    private TextView myBagsButton, introButton;
    private View rootView;
    //设置是不是第一次获取焦点，因为该焦点会有多次
    private boolean firstFocus = true;
    private ParticleBuilder particleAnimator;
    private MainRecyclerAdapter adapter;
    //点击说明后弹出的说明界面
    CommonDialog profileDialog;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bag_introduction) {
            //首次点击时创建对话框
            if (profileDialog == null) {
                // Built on the first click and reused afterwards; the full-screen style comes
                // through the constructor, and the close button is handled by MainDismissListener.
                profileDialog = new CommonDialog(this, R.style.FbDialogFullscreen);
                profileDialog.setDialogLayout(R.layout.fortunebag_dialog_profile);
                profileDialog.findViewById(R.id.btn_close).setOnClickListener(new MainDismissListener(MainActivity.this));
                profileDialog.setCanceledOnTouchOutside(true);
            }
            profileDialog.show();
        } else if (id == R.id.mybags) {
            Intent i = new Intent(MainActivity.this, BagsOfMeActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the visit to the main screen as an analytics event through MobclickAgent.
        MobclickAgent.onEvent(this, EventKeys.FORTUNEBAG_MAIN);
        //该Activity的加载
        setContentView(R.layout.fortunebag_activity_main);
        rootView = findViewById(R.id.activity_main);
        adapter = new MainRecyclerAdapter(MainActivity.this);
        adapter.listener = new MainBagItemClickListener(this);
        bagRecycler = (RecyclerView) findViewById(R.id.main_recyclerView);
        bagRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        //设置自定义Recycler将适配器绑定
        bagRecycler.setAdapter(adapter);
        myBagsButton = (TextView) findViewById(R.id.mybags);
        introButton = (TextView) findViewById(R.id.bag_introduction);
        myBagsButton.setOnClickListener(this);
        introButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // particleAnimator stays null until the first focus change, so pausing before then does
        // nothing.
        if (this.particleAnimator != null) {
            ParticleBuilder particleAnimator = this.particleAnimator;
            if (particleAnimator.particleView != null) {
                particleAnimator.particleView.setStoped(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.particleAnimator != null) {
            ParticleBuilder particleAnimator = this.particleAnimator;
            if (particleAnimator.particleView != null) {
                particleAnimator.particleView.setStoped(false);
                // invalidate schedules a redraw after the view is set to not stopped.
                particleAnimator.particleView.invalidate();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once. A window focus change comes after layout, so the grid's width and height are
        // known by then. firstFocus stops a second particle view from being added on later focus
        // changes, including losing focus.
        if (firstFocus) {
            //花
            ParticleBuilder particleAnimator = new ParticleBuilder(this);
            particleAnimator.targetView = bagRecycler;
            particleAnimator.particleCount = 4;
            particleAnimator.type = 0;
            particleAnimator.minScale = 1.0F;
            particleAnimator.maxScale = 2.5F;
            particleAnimator.minAlpha = 0.0F;
            particleAnimator.maxAlpha = 1.0F;
            particleAnimator.bitmapResId = R.drawable.fortunebag_main_yinhua;
            particleAnimator.interval = 3000L;
            // targetView was set to bagRecycler just above, so this throws only when that view was
            // not found in the layout.
            if (particleAnimator.targetView == null) {
                throw new NullPointerException("\u5fc5\u987b\u8bbe\u7f6e\u76ee\u6807View");
            }
            particleAnimator.random = new Random();
            particleAnimator.particleView = new ParticleView(particleAnimator.context);
            particleAnimator.particleView.setTargetView(particleAnimator.targetView);
            particleAnimator.particleView.setInvalidateDelayedTime(particleAnimator.invalidateDelayedTime);
            particleAnimator.particleView.setType(particleAnimator.type);
            particleAnimator.particleView.setmBitmap(BitmapFactory.decodeResource(particleAnimator.context.getResources(), particleAnimator.bitmapResId));
            //生成粒子，每个粒子的出现时间依次错开
            ArrayList<Particle> particles = new ArrayList<>();
            long delay = 0L;
            for (int i = 0; i < particleAnimator.particleCount; i++) {
                Particle particle = new Particle();
                // Each particle's area is the grid's current size, which is why this waits for
                // layout.
                int width = particleAnimator.targetView.getWidth();
                int height = particleAnimator.targetView.getHeight();
                particle.areaWidth = width;
                particle.areaHeight = height;
                particle.random = new Random();
                particle.setType(particleAnimator.type);
                particle.init();
                // delay accumulates, so each particle starts 3000 ms plus 0 to 499 ms after the
                // previous one. Example: draws 120, 40, 300 and 10 give start offsets of 3120,
                // 6160, 9460 and 12470 ms from now.
                delay += particleAnimator.random.nextInt(500) + particleAnimator.interval;
                particle.startTime = System.currentTimeMillis() + delay;
                particle.minAlpha = particleAnimator.minAlpha;
                particle.maxAlpha = particleAnimator.maxAlpha;
                particle.setMaxScale(particleAnimator.maxScale);
                particle.setMinScale(particleAnimator.minScale);
                // angle falls in [-45, 45). Positive angles get direction 0 and drift -0.3; zero
                // or negative angles get direction 1 and drift 0.3.
                particle.angle = particleAnimator.random.nextFloat() * 90.0F - 45.0F;
                if (particle.angle > 0.0F) {
                    particle.direction = 0;
                } else {
                    particle.direction = 1;
                }
                particle.drift = particle.direction == 0 ? -0.3F : 0.3F;
                particles.add(particle);
            }
            particleAnimator.particleView.setParticles(particles);
            //计算目标View在粒子View中的位置
            ParticleView particleView = particleAnimator.particleView;
            // particleView was just created and not yet laid out, so its getLeft and getTop are 0
            // here. The target's own bounds are used whenever its left or top is not negative; for
            // example, a grid left of 24 gives targetLeft 24.
            if (particleView.targetView.getLeft() >= particleView.getLeft()) {
                particleView.targetLeft = particleView.targetView.getLeft();
                particleView.targetRight = particleView.targetView.getRight();
            } else {
                particleView.targetLeft = particleView.targetView.getLeft() - particleView.getLeft();
                particleView.targetRight = particleView.targetView.getRight() - particleView.getLeft();
            }
            if (particleView.targetView.getTop() >= particleView.getTop()) {
                particleView.targetTop = particleView.targetView.getTop();
                particleView.targetBottom = particleView.targetView.getBottom();
            } else {
                particleView.targetTop = particleView.targetView.getTop() - particleView.getTop();
                particleView.targetBottom = particleView.targetView.getBottom() - particleView.getTop();
            }
            ((ViewGroup) particleView.targetView.getParent()).setClipChildren(false);
            ((ViewGroup) particleView.targetView.getParent()).addView(particleView);
            // Stored only after setup and attachment, so onPause and onResume see a finished
            // animator.
            MainActivity.this.particleAnimator = particleAnimator;
            firstFocus = false;
        }
    }


}

/*
 * Shows a lunar-day reminder notice whose wording and artwork depend on the int passed under
 * LUNAR_DAY_KEY. onCreate binds the layout's views and chooses string and drawable resources for
 * the values 1, 15 and -1. It records an Umeng analytics event for 1 and 15 and always attaches
 * the cancel and open listeners. Any other value leaves the layout's own text and images.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 通知
 *
 */
public class QifutaiNotifyActivity extends BaseLingjiActivity {

    /**
     * Callers use this public key for the int extra; a missing extra is read as 1.
     */
    public static String LUNAR_DAY_KEY = "notify_lunarday";
    private ImageView backgroundImage;
    private Button cancelButton;
    private Button openButton;
    private TextView contentText;
    private TextView firstText;
    private TextView secondText;
    private TextView dateText;
    private ImageView iconImage;
    /**
     * Holds the extra read in onCreate; the initial 1 matches the default used when reading it.
     */
    int notifyType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lingji_qifutai_notify_layout);

        dateText = (TextView) findViewById(R.id.lingji_notify_date_text);
        contentText = (TextView) findViewById(R.id.lingji_notify_content);
        cancelButton = (Button) findViewById(R.id.lingji_notify_cancel_button);
        openButton = (Button) findViewById(R.id.lingji_notify_open_button);
        firstText = (TextView) findViewById(R.id.lingji_notify_text1);
        secondText = (TextView) findViewById(R.id.lingji_notify_text2);
        backgroundImage = (ImageView) findViewById(R.id.lingji_notify_bg);
        iconImage = (ImageView) findViewById(R.id.lingji_notify_icon);

        Intent intent = getIntent();
        notifyType = intent.getIntExtra(LUNAR_DAY_KEY, 1);

        // Values 1 and 15 only change the date and content text. -1 also sets both text lines and
        // swaps the background and icon drawables.
        if (notifyType == 1) {
            dateText.setText(R.string.lingji_qifutai_notify_text3);
            contentText.setText(R.string.lingji_qifutai_notify_text5);
        } else if (notifyType == 15) {
            dateText.setText(R.string.lingji_qifutai_notify_text4);
            contentText.setText(R.string.lingji_qifutai_notify_text6);

        } else if (notifyType == -1) {
            dateText.setText(R.string.lingji_qifutai_notify_text11);
            contentText.setText(R.string.lingji_qifutai_notify_text12);
            firstText.setText(R.string.lingji_qifutai_notify_text9);
            secondText.setText(R.string.lingji_qifutai_notify_text10);

            backgroundImage.setImageResource(R.drawable.lingji_qifutai_notify_bg_fu);
            iconImage.setBackgroundResource(R.drawable.lingji_qifutai_notify_fu_icon);
        }

        // -1 logs no event. For example, a value of 15 logs QIFUTAI_NOTIFY with
        // QIFUTAI_NOTIFY_MIDDLE_DAY.
        if (notifyType == 1) {
            MobclickAgent.onEvent(this, EventKeys.QIFUTAI_NOTIFY, EventKeys.QIFUTAI_NOTIFY_FIRST_DAY);
        } else if (notifyType == 15) {
            MobclickAgent.onEvent(this, EventKeys.QIFUTAI_NOTIFY, EventKeys.QIFUTAI_NOTIFY_MIDDLE_DAY);
        }

        // Unlike the per-value choices above, these listeners are set for every value.
        cancelButton.setOnClickListener(new NotifyCancelListener(this));
        openButton.setOnClickListener(new NotifyOpenListener(this));
    }
}

/*
 * Shows a notice dialog for one day's stored Message, looked up through the greenDAO MessageDao by
 * the "key_of_day" extra. The found message fills the date, content and two text lines. Its icon
 * and background URLs are shown over local default drawables through ImageLoader. The cancel and
 * open listeners are attached only once a message is found. Without the extra or a matching row,
 * the layout stays as inflated and its buttons get no listeners.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;
import oms.mmc.fortunetelling.baselibrary.dao.Message;
import oms.mmc.fortunetelling.baselibrary.dao.MessageDao;
import oms.mmc.fortunetelling.baselibrary.ui.activity.BaseLingjiActivity;
import oms.mmc.fortunetelling.baselibrary.util.ConfigHelper;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * 通知
 *
 */
public class NewUserNotifyActivity extends BaseLingjiActivity {

    private ImageView backgroundImage;
    private Button cancelButton;
    private Button openButton;
    private TextView contentText;
    private TextView firstText;
    private TextView secondText;
    private TextView dateText;
    private ImageView iconImage;
    Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lingji_window_notify_layout);

        dateText = (TextView) findViewById(R.id.lingji_notify_date_text);
        contentText = (TextView) findViewById(R.id.lingji_notify_content);
        cancelButton = (Button) findViewById(R.id.lingji_notify_cancel_button);
        openButton = (Button) findViewById(R.id.lingji_notify_open_button);
        firstText = (TextView) findViewById(R.id.lingji_notify_text1);
        secondText = (TextView) findViewById(R.id.lingji_notify_text2);
        backgroundImage = (ImageView) findViewById(R.id.lingji_notify_bg);
        iconImage = (ImageView) findViewById(R.id.lingji_notify_icon);

        Intent intent = getIntent();
        // -1 is the default when the extra is absent, so a day value of -1 can never be looked up.
        long day = intent.getLongExtra("key_of_day", -1);
        if (day != -1) {
            QueryBuilder<Message> qb = ConfigHelper.getDaoSession().messageDao.queryBuilder();
            qb.where(MessageDao.Properties.Day.eq(day));
            // list() runs the query. When several rows share the day, only the first in result
            // order is shown.
            List<Message> list = qb.list();
            message = null;
            if (list.size() > 0) {
                message = list.get(0);
            }

            if (message != null) {
                // Each text view is set only when its string is non-empty, so an empty field keeps
                // the layout's own text.
                if (!message.date.isEmpty()) {
                    dateText.setText(message.date);
                }

                if (!message.content.isEmpty()) {
                    contentText.setText(message.content);
                }

                if (!message.firstLine.isEmpty()) {
                    firstText.setText(message.firstLine);
                }

                if (!message.secondLine.isEmpty()) {
                    secondText.setText(message.secondLine);
                }

                // Local drawables are set first. A non-empty URL then has ImageLoader display the
                // remote image in the same view, while an empty URL keeps only the local drawable.
                backgroundImage.setImageResource(R.drawable.lingji_qifutai_notify_bg_chuyi);
                iconImage.setBackgroundResource(R.drawable.lingji_qifutai_notify_icon);
                if (!message.iconUrl.isEmpty()) {
                    ImageLoader.getInstance().displayImage(message.iconUrl, iconImage);
                }

                if (!message.backgroundUrl.isEmpty()) {
                    ImageLoader.getInstance().displayImage(message.backgroundUrl, backgroundImage);
                }

                // Both listeners are given this activity.
                cancelButton.setOnClickListener(new NotifyCancelListener(this));
                openButton.setOnClickListener(new NotifyOpenListener(this));
            }
        }
    }
}

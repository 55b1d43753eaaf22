package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.pray.qifutai.dao.God;
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.lingji.plug.R;

/**
 * A god's card in the 请仙 list: picture, name and introduction, with 请神 (deleteListener) and
 * close. The introduction is laid out first (LineCountTask, LayoutHandler): a long one scrolls
 * inside a box of {@link #MAX_LINES} lines, and 请神 shows once the card is ready.
 */
public class GodDialog extends Dialog implements View.OnClickListener {
    static final int MAX_LINES = 6;

    public God god;
    public View.OnClickListener deleteListener;
    int lineCount;
    TextView contentView;
    View layoutView;
    ScrollView scrollView;
    final Handler handler = new LayoutHandler(this);
    private final Button inviteButton;

    public GodDialog(Context context) {
        super(context, R.style.qifu_deng_dialog);
        setContentView(R.layout.qifu_god_introduce_layout);
        contentView = (TextView) findViewById(R.id.qifu_god_dialog_content);
        layoutView = findViewById(R.id.qifu_god_dialog_layout);
        scrollView = (ScrollView) findViewById(R.id.qifu_god_dialog_scroll);
        inviteButton = (Button) findViewById(R.id.qifu_god_dialog_invite);
        inviteButton.setOnClickListener(this);
        findViewById(R.id.qifu_god_dialog_close).setOnClickListener(this);
    }

    public void setGod(God god) {
        this.god = god;
        ((TextView) findViewById(R.id.qifu_god_dialog_name)).setText(god.getName());
        ImageLoader.getInstance().displayImage(god.getUrl(),
                (ImageView) findViewById(R.id.qifu_god_dialog_image),
                GiftResources.getGodImageRes(getContext(), god.getId().intValue()));
        contentView.setText(god.getIntroduce());
        layoutView.setVisibility(View.INVISIBLE);
        inviteButton.setVisibility(View.INVISIBLE);
        contentView.post(new LineCountTask(this));
    }

    /** A long introduction scrolls inside a box of MAX_LINES lines; a short one takes its own height. */
    static void refreshLayout(GodDialog panel) {
        ViewGroup.LayoutParams params = panel.scrollView.getLayoutParams();
        params.height = panel.lineCount > MAX_LINES
                ? panel.contentView.getLineHeight() * MAX_LINES : ViewGroup.LayoutParams.WRAP_CONTENT;
        panel.scrollView.setLayoutParams(params);
    }

    void onLayoutReady() {
        inviteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qifu_god_dialog_invite) {
            if (deleteListener != null) {
                deleteListener.onClick(v);
            }
        } else {
            dismiss();
        }
    }
}

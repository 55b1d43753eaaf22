/*
 * Shows one of the user's lamps. setUserLamp turns its end_time from seconds into milliseconds
 * left and picks the lamp's art by the stored lamp's name. A lamp with time left is drawn opaque
 * with its whole days, and any other lamp is faded and marked unlit. The close, renew and wish
 * buttons take their listeners through setters, while the action view is handed out for the caller
 * to wire.
 */
package oms.mmc.fortunetelling.pray.qifutai.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.pray.qifutai.dao.Lamp;
import oms.mmc.fortunetelling.pray.qifutai.dao.UserLamp;
import oms.mmc.fortunetelling.pray.qifutai.util.GiftResources;
import oms.mmc.fortunetelling.pray.qifutai.util.LampDataHelper;
import oms.mmc.lingji.plug.R;

/**
 * One lamp: its art, lit with the whole days left until end_time (seconds) or unlit, and the
 * renew, wish, action and close buttons.
 */
public class LampDialog extends CommonDialog {
    public View.OnClickListener actionListener;
    public View actionView;

    public LampDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.qifu_mingdeng_lamp_dialog);
        initWindow();
        actionView = findViewById(R.id.qifu_lamp_dialog_action);
    }

    public void setUserLamp(UserLamp userLamp) {
        ImageView image = (ImageView) findViewById(R.id.qifu_lamp_dialog_image);
        TextView state = (TextView) findViewById(R.id.qifu_lamp_dialog_state);
        // left stays 0 for a null lamp or an empty end_time, so both of those show as unlit.
        long left = 0;
        if (userLamp != null && !TextUtils.isEmpty(userLamp.getEnd_time())) {
            // Example: an end_time 1000 seconds after now gives left = 1,000,000 ms.
            // Long.parseLong throws if end_time is not a number.
            left = Long.parseLong(userLamp.getEnd_time()) * 1000L - System.currentTimeMillis();
        }
        // A null userLamp or an unknown lamp id leaves lamp null, and the art is then looked up
        // with a null name.
        Lamp lamp = userLamp == null ? null : LampDataHelper.getLamp(getContext(), userLamp.getLamp_id());
        image.setImageResource(GiftResources.getLampImageRes(lamp == null ? null : lamp.getName()));
        image.setAlpha(left > 0 ? 1f : 0.3f);
        if (left > 0) {
            // Whole days, rounded down: 1.5 days left (129,600,000 ms) shows 1, and anything under
            // a day shows 0 while the lamp is still lit.
            state.setText(getContext().getString(R.string.qifu_mingdeng_lit, (int) (left / (1000L * 60 * 60 * 24))));
        } else {
            state.setText(R.string.qifu_mingdeng_unlit);
        }
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        findViewById(R.id.qifu_lamp_dialog_close).setOnClickListener(listener);
    }

    public void setOnRenewListener(View.OnClickListener listener) {
        findViewById(R.id.qifu_lamp_dialog_renew).setOnClickListener(listener);
    }

    public void setOnWishListener(View.OnClickListener listener) {
        findViewById(R.id.qifu_lamp_dialog_wish).setOnClickListener(listener);
    }
}

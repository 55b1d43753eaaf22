package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import oms.mmc.fortunetelling.corelibrary.R;

/**
 * The topic page's "play" dialog for a signed-in user. What it offers is not shown in the code;
 * it shows the button's label and closes on a tap.
 */
final class PlayDialog extends Dialog implements View.OnClickListener {
    final String userId;
    final String password;

    PlayDialog(Context context, int theme, String userId, String password) {
        super(context, theme);
        this.userId = userId;
        this.password = password;
        TextView text = new TextView(context);
        text.setText(R.string.lingji_community_topic_item_play);
        text.setOnClickListener(this);
        setContentView(text);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}

package oms.mmc.fortunetelling.tarot.triangle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * A turned card's reading: its picture, the info lines and the analysis. Closed by back or a touch
 * outside.
 */
public class CardResultDialog extends Dialog {
    public final TextView infoText;
    public final TextView analysisText;
    public final ImageView cardImage;

    public CardResultDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.triangle_turn_card_result_dialog);
        setCanceledOnTouchOutside(true);
        infoText = (TextView) findViewById(R.id.triangle_result_info);
        analysisText = (TextView) findViewById(R.id.triangle_result_analysis);
        cardImage = (ImageView) findViewById(R.id.triangle_result_image);
    }
}

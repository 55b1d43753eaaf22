package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import oms.mmc.R;

/**
 * The channel choice for paying an order that is already made: one row per enabled channel
 * (first 支付宝, which needs the pay helper, second 微信支付, third 银联支付). A tap closes the dialog
 * and tells {@link #orderListener} the channel; cancelling tells {@link #dialogListener}.
 */
public class PayDialog extends Dialog {
    public static final int OPTION_ALIPAY = 1;
    public static final int OPTION_WXPAY = 2;
    public static final int OPTION_UNIONPAY = 3;

    /** Told the chosen channel (one of the OPTION_ values). */
    public interface OnOrderListener {
        void onOrder(PayDialog dialog, int option);
    }

    public OnOrderListener orderListener;
    public DialogInterface.OnCancelListener dialogListener;
    public boolean firstOptionEnabled;
    public boolean secondOptionEnabled;
    public boolean thirdOptionEnabled;
    public boolean helperOptionHidden;

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        String[] names = getContext().getResources().getStringArray(R.array.lingji_pay_dialog_options);
        boolean[] shown = {firstOptionEnabled && !helperOptionHidden, secondOptionEnabled, thirdOptionEnabled};
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < shown.length; i++) {
            if (!shown[i]) {
                continue;
            }
            final int option = i + 1;
            TextView row = new TextView(getContext());
            row.setText(names[i]);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (orderListener != null) {
                        orderListener.onOrder(PayDialog.this, option);
                    }
                }
            });
            rows.addView(row);
        }
        setContentView(rows);
        setOnCancelListener(dialogListener);
        super.show();
    }
}

/*
 * Shows a pay dialog of yearly items that all cost the same and reports which ones were picked.
 * The constructor inflates the layout and wires the pay button. The caller then sets titleText,
 * helpText, price and adapter and calls refresh. PayItemAdapter also calls refresh after each tap,
 * so the total follows the ticks. Both the total and the pay button use the one rule in chosen():
 * an item counts when it is selected and not bought. Tapping pay with nothing chosen leaves the
 * dialog open.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;

/**
 * A list of {@link YearPayItem}s at one {@link #price} each; paying hands the chosen, not yet bought
 * items to {@link #onPayListener}.
 */
public class BaziPayDialog extends Dialog implements View.OnClickListener {
    public interface OnPayListener {
        void onPay(List<YearPayItem> chosen);
    }

    public final TextView titleView;
    public final ListView listView;
    private final TextView helpView;
    private final TextView priceView;
    public String titleText;
    public String helpText;
    public PayItemAdapter adapter;
    public float price;
    public OnPayListener onPayListener;
    public Drawable lockDrawable;
    public Drawable unlockDrawable;

    public BaziPayDialog(Activity activity, int theme) {
        super(activity, theme);
        setContentView(R.layout.eightcharacters_bazi_pay_dialog);
        titleView = (TextView) findViewById(R.id.eightcharacters_pay_title);
        helpView = (TextView) findViewById(R.id.eightcharacters_pay_help);
        listView = (ListView) findViewById(R.id.eightcharacters_pay_list);
        priceView = (TextView) findViewById(R.id.eightcharacters_pay_price);
        Button pay = (Button) findViewById(R.id.eightcharacters_pay_button);
        pay.setText(R.string.ziwei_plug_pay_button_single_text);
        pay.setOnClickListener(this);
    }

    /**
     * Reads the adapter's own list, so ticks made in PayItemAdapter count without any copying;
     * with no adapter set yet, nothing is chosen.
     */
    private List<YearPayItem> chosen() {
        List<YearPayItem> chosen = new ArrayList<>();
        if (adapter != null) {
            for (YearPayItem item : adapter.items) {
                if (item.selected && !item.bought) {
                    chosen.add(item);
                }
            }
        }
        return chosen;
    }

    /** Shows the title and help texts that are set and the total of the chosen items. */
    public void refresh() {
        // An empty or null title leaves whatever the layout or an earlier call showed.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        helpView.setText(helpText);
        helpView.setVisibility(TextUtils.isEmpty(helpText) ? View.GONE : View.VISIBLE);
        // The product is cut to an int: a price of 12 with 3 chosen items shows the label followed
        // by 36.
        priceView.setText(getContext().getString(R.string.ziwei_plug_pay_money_item) + (int) (price * chosen().size()));
    }

    @Override
    public void onClick(View v) {
        List<YearPayItem> chosen = chosen();
        if (chosen.isEmpty()) {
            return;
        }
        // Closes before notifying, so the listener runs with the dialog already dismissed.
        dismiss();
        if (onPayListener != null) {
            onPayListener.onPay(chosen);
        }
    }
}

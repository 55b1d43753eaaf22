/*
 * Builds a checkbox list of PayOption choices and reports the unbought ones that the user leaves
 * ticked. The setters and public fields must be set before the dialog is first shown, since
 * onCreate reads them once. At that point it applies presetSelection, creates one checkbox per
 * option and fills in the button and the price label. Each checkbox carries its option as its tag;
 * a change writes that option's selected flag and recomputes the total. chosen() decides both the
 * total and what the button hands on, so bought options never count toward either, and the button
 * does nothing while nothing is chosen.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.lingji.plug.R;

/**
 * Offers a list of {@link PayOption}s to tick; bought ones show checked and locked, required ones
 * cannot be unticked. The button hands the ticked, not yet bought options to {@link #confirmListener}.
 */
public class PayOptionDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public interface OnConfirmListener {
        void onConfirm(List<PayOption> chosen);
    }

    /** Shows each option's original price. */
    public boolean showTip = true;
    /** Positions of the options ticked when the dialog opens, besides those already selected. */
    public int[] presetSelection;
    public OnConfirmListener confirmListener;
    private CharSequence header;
    private List<PayOption> options = new ArrayList<>();
    private String buttonText;
    private String priceText;
    private TextView priceView;

    public PayOptionDialog(Activity activity) {
        super(activity, R.style.Eightcharacters_Bazi_Dialog);
    }

    public void setHeader(CharSequence header) {
        this.header = header;
    }

    /** The options shown; the list is read when the dialog is created. */
    public void setOptions(List<PayOption> options) {
        this.options = options;
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }

    /** The label put before the total price. */
    public void setPriceText(String text) {
        this.priceText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eightcharacters_bazi_pay_dialog);
        TextView title = (TextView) findViewById(R.id.eightcharacters_pay_title);
        title.setText(header);
        findViewById(R.id.eightcharacters_pay_help).setVisibility(View.GONE);
        findViewById(R.id.eightcharacters_pay_list).setVisibility(View.GONE);
        // Indexes at or past the end of the list are skipped, and presets only add selections,
        // never clear one.
        if (presetSelection != null) {
            for (int i : presetSelection) {
                if (i < options.size()) {
                    options.get(i).selected = true;
                }
            }
        }
        LinearLayout box = (LinearLayout) findViewById(R.id.eightcharacters_pay_options);
        for (int i = 0; i < options.size(); i++) {
            PayOption option = options.get(i);
            CheckBox check = new CheckBox(getContext());
            String text = option.name + " ¥" + price(option.price);
            // The original price is added only when it is higher, so an option built with the
            // short constructor (originalPrice 0) shows no tip.
            if (showTip && option.originalPrice > option.price) {
                text += getContext().getString(R.string.eightcharacters_pay_original_price, price(option.originalPrice));
            }
            check.setText(text);
            // The checked state is set before the listener is attached, so building the list does
            // not fire onCheckedChanged.
            check.setChecked(option.bought || option.selected);
            // Bought and required options are disabled, so they keep the state set here; a
            // required option is ticked only if it was already selected or preset.
            check.setEnabled(!option.bought && !option.required);
            check.setTag(option);
            check.setOnCheckedChangeListener(this);
            box.addView(check);
        }
        priceView = (TextView) findViewById(R.id.eightcharacters_pay_price);
        Button pay = (Button) findViewById(R.id.eightcharacters_pay_button);
        pay.setText(buttonText);
        pay.setOnClickListener(this);
        showTotal();
    }

    /**
     * Whole prices drop the decimal part: 12.0 shows as 12, while 12.5 stays 12.5.
     */
    private static String price(float price) {
        return price == (int) price ? String.valueOf((int) price) : String.valueOf(price);
    }

    private List<PayOption> chosen() {
        List<PayOption> chosen = new ArrayList<>();
        for (PayOption option : options) {
            if (option.selected && !option.bought) {
                chosen.add(option);
            }
        }
        return chosen;
    }

    /**
     * Sums only the chosen options: with a bought option at 9 and ticked ones at 6 and 12, the
     * label shows priceText then 18. A null priceText adds nothing.
     */
    private void showTotal() {
        float total = 0;
        for (PayOption option : chosen()) {
            total += option.price;
        }
        priceView.setText((priceText == null ? "" : priceText) + price(total));
    }

    /**
     * Only enabled boxes can be toggled by the user, so this writes selected only for options that
     * are neither bought nor required.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        ((PayOption) button.getTag()).selected = checked;
        showTotal();
    }

    @Override
    public void onClick(View v) {
        List<PayOption> chosen = chosen();
        if (chosen.isEmpty()) {
            return;
        }
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm(chosen);
        }
    }
}

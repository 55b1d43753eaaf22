package oms.mmc.pay;

import android.view.View;

import oms.mmc.R;

/**
 * The pay button: pay with the chosen channel; once paid, hand back the result and close. The
 * prize button shares this listener and is told apart by its id.
 */
final class PayClickListener implements View.OnClickListener {
    private final MMCPayFragment fragment;

    PayClickListener(MMCPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.com_velviria_prize_button) {
            // The prize chooser is not in this tree; the button is shown only with enablePrize.
            return;
        } else if (fragment.payState == 1001) {
            fragment.returnResult();
            fragment.getActivity().finish();
        } else if (fragment.payParamsList != null && !fragment.payParamsList.isEmpty()) {
            fragment.payWithSelected();
        }
    }
}

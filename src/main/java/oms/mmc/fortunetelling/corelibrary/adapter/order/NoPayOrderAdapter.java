package oms.mmc.fortunetelling.corelibrary.adapter.order;

import android.content.Context;
import android.view.View;

import oms.mmc.fortunetelling.baselibrary.adapter.BaseViewHolder;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * The unpaid orders: the paid list's row plus a pay button, whose tag is the row's order; a tap
 * goes to {@link #onPayListener}.
 */
public class NoPayOrderAdapter extends PayOrderAdapter {
    public View.OnClickListener onPayListener;

    public NoPayOrderAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void bind(BaseViewHolder holder, Object item) {
        super.bind(holder, item);
        View pay = holder.getView(R.id.lingji_order_pay_btn);
        pay.setVisibility(View.VISIBLE);
        pay.setTag(item);
        pay.setOnClickListener(onPayListener);
    }
}

package oms.mmc.fortunetelling.corelibrary.fragment.order;

import android.view.View;

import oms.mmc.fortunetelling.corelibrary.bean.GetOrderEntity;

/** A row's pay button: the channel choice for that order (its number and service content). */
final class NoPayOrderPayListener implements View.OnClickListener {

    final OrdernoPayFragment fragment;

    NoPayOrderPayListener(OrdernoPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        GetOrderEntity.DataEntity order = (GetOrderEntity.DataEntity) v.getTag();
        fragment.showPayDialog(order.getOrdersn(), order.getServicecontent());
    }
}

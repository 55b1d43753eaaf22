/*
 * Handles taps on the cards of MingliFragment2's card column. A tap on one of three image views
 * picks entry 0, 1 or 2 of that card's data list. It then logs a MobclickAgent event with the
 * category name, card position, entry title and tab index. Finally it opens the entry through
 * PluginController.openByType with the entry's app type, URL and package name. The "more" button
 * opens a fixed package instead.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.adapter.main.OnMingliCardClickListener;
import oms.mmc.fortunetelling.corelibrary.bean.MingliCardEntity;
import oms.mmc.fortunetelling.corelibrary.core.PluginController;

final class MingliCardClickListener implements OnMingliCardClickListener {

    final MingliFragment2 fragment;

    MingliCardClickListener(MingliFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick() {
        // Opens the fixed "oms.mmc.fortunetelling.more" package with the argument 2, whatever card
        // is shown.
        PluginController.openNewAndHotPlug(fragment.getActivity(), 2, "oms.mmc.fortunetelling.more");
    }

    /**
     * Looks the entry up again from fragment.cardItems by card and tab position, so both indexes
     * must be in range for the current list; apptype comes from the caller.
     */
    private void openCardItem(int apptype, int tabPosition, int cardPosition) {
        MingliCardEntity.MingliCardItem cardItem = fragment.cardItems.get(cardPosition);
        MingliCardEntity.MingliCardItem.MingliCardObject mingliCardObject = cardItem.getData().get(tabPosition);
        PluginController.openByType(fragment.getActivity(), apptype, mingliCardObject.getUrl(),
                mingliCardObject.getPackagename());
    }

    @Override
    public void onCardClick(View v, int cardPosition) {
        MingliCardEntity.MingliCardItem cardItem = fragment.cardItems.get(cardPosition);
        List<MingliCardEntity.MingliCardItem.MingliCardObject> cardDatas = cardItem.getData();
        // An empty data list ignores the tap. The size check on each view keeps the tab index
        // inside the list: a card with two entries answers the big image and the first small
        // image, but not the second small image.
        if (cardDatas.size() > 0) {
            int viewId = v.getId();
            if (viewId == R.id.iv_zui_xinre_big_img) {
                //友盟统计 -卡片的点击
                if (cardItem.getData().size() > 0) {
                    MobclickAgent.onEvent(fragment.getActivity(), EventKeys.MINGLI_CARD_CLICK, cardItem.getCategoryname() +
                            "(card:" + cardPosition + ")" +
                            cardItem.getData().get(0).getTitle() + "（tab:0）");
                    openCardItem(cardItem.getData().get(0).getApptype(), 0, cardPosition);
                }


            } else if (viewId == R.id.iv_zui_xinre_small_img) {
                //友盟统计 -卡片的点击
                if (cardItem.getData().size() >= 2) {
                    MobclickAgent.onEvent(fragment.getActivity(), EventKeys.MINGLI_CARD_CLICK, cardItem.getCategoryname() +
                            "(card:" + cardPosition + ")" +
                            cardItem.getData().get(1).getTitle() + "（tab:1）");
                    openCardItem(cardItem.getData().get(1).getApptype(), 1, cardPosition);
                }

            } else if (viewId == R.id.iv_zui_xinre_small_img2) {
                //友盟统计 -卡片的点击
                if (cardItem.getData().size() >= 3) {
                    MobclickAgent.onEvent(fragment.getActivity(), EventKeys.MINGLI_CARD_CLICK, cardItem.getCategoryname() +
                            "(card:" + cardPosition + ")" +
                            cardItem.getData().get(2).getTitle() + "（tab:2）");
                    openCardItem(cardItem.getData().get(2).getApptype(), 2, cardPosition);
                }

            }
        }
    }
}

package oms.mmc.fortunetelling.tarot.triangle.data;

import oms.mmc.lingji.plug.R;

/**
 * Reading arrays of the 22 major arcana: one row per entry of triangle_divine_sort (in its order),
 * column 0 upright, column 1 reversed (the order of triangle_card_wei).
 */
public final class CardData {
    public static final int[][] SORT_VALUE = {
            {R.array.triangle_card_result_love, R.array.triangle_card_result_love_r},
            {R.array.triangle_card_result_work, R.array.triangle_card_result_work_r},
            {R.array.triangle_card_result_study, R.array.triangle_card_result_study_r},
            {R.array.triangle_card_result_health, R.array.triangle_card_result_health_r},
            {R.array.triangle_card_result_friend, R.array.triangle_card_result_friend_r},
    };

    private CardData() {
    }
}

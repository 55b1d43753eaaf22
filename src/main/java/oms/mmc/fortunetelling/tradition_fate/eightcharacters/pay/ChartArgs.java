package oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay;

import android.os.Bundle;

/** A person's chart as the paid pages read it: {@link #data} holds "key_person_is_example", plus what is unlocked. */
public class ChartArgs {
    public final Bundle data = new Bundle();
    private final PersonState state;

    ChartArgs(PersonState state) {
        this.state = state;
        data.putBoolean("key_person_is_example", state.person.getBoolean("key_person_is_example", false));
    }

    /** The whole chart (the 排盘 package) is unlocked. */
    public boolean isPaid() {
        return state.isBuyPingpan();
    }

    /** The year's 流年 opens: the whole chart or the year alone is bought. */
    public boolean isPaidForYear(int year) {
        return isPaid() || state.isPaidForYear(year);
    }

    public boolean isBuyShiyeFenxi() {
        return state.isBuyShiyeFenxi();
    }

    public boolean isBuyJiankangFenxi() {
        return state.isBuyJiankangFenxi();
    }

    public boolean isBuyHunlianJianyi() {
        return state.isBuyHunlianJianyi();
    }

    public boolean isBuyCaiyunFenxi() {
        return state.isBuyCaiyunFenxi();
    }
}

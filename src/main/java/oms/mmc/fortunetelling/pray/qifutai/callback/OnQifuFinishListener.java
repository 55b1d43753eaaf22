package oms.mmc.fortunetelling.pray.qifutai.callback;

/**
 * Told when an offering has been made on the altar; type is the offering's type (1 flowers,
 * 2 fruit, 3 incense, 4 lamp, 5 cup, 6 desk, 7 wall).
 */
public interface OnQifuFinishListener {
    void onFinish(int type);
}

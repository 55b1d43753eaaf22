package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

/** Process-wide state of the 八字排盘 plugin. */
public final class BaziState {
    /** The home menu (ChoiceActivity) has been opened in this process. */
    public static boolean mainPageOpened;

    private BaziState() {
    }
}

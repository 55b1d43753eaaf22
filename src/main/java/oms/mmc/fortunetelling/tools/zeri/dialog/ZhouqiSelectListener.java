package oms.mmc.fortunetelling.tools.zeri.dialog;

/**
 * Hears the period picked in {@link ZhouqiPickerDialog}: its index in zeri_chaxun_zhouqi.
 */
public interface ZhouqiSelectListener {
    void onZhouqiSelected(int position);
}

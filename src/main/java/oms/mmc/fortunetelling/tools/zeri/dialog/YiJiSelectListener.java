package oms.mmc.fortunetelling.tools.zeri.dialog;

/**
 * Hears the matter picked in {@link ShixiangPickerDialog}: 宜 (true) or 忌 (false), and the matter.
 */
public interface YiJiSelectListener {
    void onYiJiSelected(boolean isYi, String item);
}

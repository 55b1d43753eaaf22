/*
 * Single-method callback that gets the dream as a plain string, with no sign of where it came
 * from.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream;

/**
 * 用户提交了一个梦境（输入的文字或在梦境分类里选中的条目）
 */
public interface DreamInputListener {
    void onDreamSubmitted(String dream);
}

/*
 * Receives horizontal swipe directions produced by the fling detection.
 */
package oms.mmc.FortuneBag.listener;

public interface SwipeListener {
    void onSwipeRight();

    void onSwipeLeft();
}

/*
 * Callback that receives the list position of a tapped cell.
 */
package oms.mmc.FortuneBag.listener;

public interface ItemClickListener {
    void onItemClick(int position);
}

/*
 * Receives the adapter position of a tapped photo cell, including the add cell.
 */
package oms.mmc.fortunetelling.jibai.adapter;

public interface PhotoSelectListener {
    void onPhotoSelected(int position);
}

/*
 * Told the adapter position of the row whose delete control was tapped.
 */
package oms.mmc.fortunetelling.jibai.adapter;

public interface QingSuDeleteListener {
    void onQingSuDeleted(int position);
}

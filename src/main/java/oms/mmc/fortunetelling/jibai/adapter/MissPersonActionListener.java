/*
 * Receives delete and select actions from MissPersonAdapter rows, each keyed by the person's int
 * id.
 */
package oms.mmc.fortunetelling.jibai.adapter;

public interface MissPersonActionListener {
    void onPersonDeleted(int personId);

    void onPersonSelected(String personName, int personId);
}

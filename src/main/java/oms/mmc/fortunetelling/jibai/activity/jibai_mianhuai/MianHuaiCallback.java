/*
 * Callbacks a host implements so the page can refresh its list or close itself.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_mianhuai;

public interface MianHuaiCallback {

    void refreshList();

    void finishPage();
}

/*
 * Contract for the four actions a page can trigger: opening the website, fate or ziwei, and
 * sharing.
 */
package oms.mmc.fortunetelling.baselibrary.ui;

public interface LingjiActionListener {
	/**
	 * 打开网站
	 */
	public void openWebsite();
	/**
	 * 打开付运
	 */
	public void openFate();
	/**
	 * 打开紫微
	 */
	public void openZiwei();
	/**
	 * 分享
	 */
	public void shareApp();
}

package oms.mmc.fortunetelling.baselibrary.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.aw;
import android.widget.Toast;

import oms.mmc.app.fragment.BaseFragmentActivity;

/**
 * 基础的Activity
 */
public class BaseLingjiActivity extends BaseFragmentActivity{

	/**
	 * Null until onCreate assigns it after super.onCreate. addFragment must not run before that.
	 */
	protected ae fragmentManager;//fragment管理者


	/**
	 * Relies on fragmentManager, so it is only usable once onCreate has run.
	 */
	public final void addFragment(int container, Fragment fragment, String tag) {
		aw transaction = fragmentManager.a();
		transaction.a(container, fragment, tag);
		transaction.b();
	}

	/**
	 * 显示Toast
	 * @param StringId 文字资源ID
	 */
	public final void showToast(int StringId) {
		Toast.makeText(this, StringId, Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = d();
	}


}

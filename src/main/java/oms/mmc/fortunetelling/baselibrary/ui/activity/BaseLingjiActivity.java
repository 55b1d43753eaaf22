/*
 * Base activity that caches the support FragmentManager in onCreate and offers shortcuts for
 * adding a fragment and showing a short toast.
 */
package oms.mmc.fortunetelling.baselibrary.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import oms.mmc.app.fragment.BaseFragmentActivity;

/**
 * 基础的Activity
 */
public class BaseLingjiActivity extends BaseFragmentActivity{

	protected FragmentManager fragmentManager;//fragment管理者


	/**
	 * Uses the cached manager, so it must not run before onCreate. A plain commit with no back
	 * stack entry means Back will not remove the fragment, and committing after state is saved
	 * throws.
	 */
	public final void addFragment(int container, Fragment fragment, String tag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(container, fragment, tag);
		transaction.commit();
	}

	/**
	 * 显示Toast
	 * @param StringId 文字资源ID
	 */
	public final void showToast(int StringId) {
		Toast.makeText(this, StringId, Toast.LENGTH_SHORT).show();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
	}


}

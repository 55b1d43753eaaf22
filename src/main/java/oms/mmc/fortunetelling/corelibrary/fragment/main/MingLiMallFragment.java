/*
 * Shows a list of mall items whose kind comes from the "type" argument, defaulting to 1. Setup
 * starts 100 ms after onViewCreated. initListView has to run before loadItems, which uses
 * listView, and loadItems before showItems, which uses the adapter and the loading dialog that
 * loadItems creates.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.model.MallItem;
import oms.mmc.fortunetelling.baselibrary.ui.fragment.BaseLingjiFragment;
import oms.mmc.fortunetelling.corelibrary.R;

public class MingLiMallFragment extends BaseLingjiFragment {
	ListView listView;
	int type;
	String argumentKey  = "type";
	private Handler handler = new Handler();
	oms.mmc.fortunetelling.corelibrary.adapter.mall.MingLiItemAdapter adapter;
	oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog loadingDialog;

	static void initListView(MingLiMallFragment fragment) {
		// getArguments() must be non-null here; a missing key gives type 1.
		fragment.type = fragment.getArguments().getInt(fragment.argumentKey, 1);
		fragment.listView = (ListView) fragment.findViewById2(R.id.lingji_list_view);
	}

	static void showItems(MingLiMallFragment fragment, List list) {
		fragment.adapter.setItems(list);
		fragment.listView.setAdapter(fragment.adapter);
		fragment.loadingDialog.dismiss();
	}

	// shows an empty list with a loading dialog, then loads the items in the background
	static void loadItems(MingLiMallFragment fragment) {
		// The adapter and the dialog are made only on the first call, so the dialog is shown only
		// once. Every call still resets the list to empty and starts a new MingLiMallLoadTask.
		if (fragment.adapter == null) {
			fragment.adapter = new oms.mmc.fortunetelling.corelibrary.adapter.mall.MingLiItemAdapter(fragment.getActivity(),
					R.layout.lingji_mingli_cesuan_sub_item);
			fragment.loadingDialog = new oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog(fragment.getActivity());
			fragment.loadingDialog.dialog.show();
		}
		ArrayList<MallItem> list = new ArrayList<>();
		fragment.adapter.setItems(list);
		fragment.listView.setAdapter(fragment.adapter);
		new MingLiMallLoadTask(fragment).execute(new Void[0]);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated without a parent, so layout parameters from the container are not applied to
		// the root.
		View v =inflater.inflate(R.layout.lingji_fragment_mingli_mall, null);
		return v;
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public final void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		// Setup is delayed by 100 ms and runs through MingLiMallRunnable rather than directly here.
		handler.postDelayed(new MingLiMallRunnable(this), 100);

	}

}

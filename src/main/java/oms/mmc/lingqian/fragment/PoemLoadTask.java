/*
 * Loads one stick's poem off the UI thread and fills the result screen with it. onPreExecute gets
 * a ResultSpanAdapter from the fragment, shows its app name and creates a Handler on the UI
 * thread; doInBackground reads one CSV row for the fragment's qianIndex into a string array,
 * converting text when AppSettings requires it, then waits until done is set. onPostExecute passes
 * the array back to the adapter for the title, subtitle, four poem lines and explanation, hides
 * the loading panel and calls onPoemLoaded.
 */
package oms.mmc.lingqian.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.lingji.plug.R;
import oms.mmc.lingqian.data.QianDataReader;
import oms.mmc.util.TextConverter;

final class PoemLoadTask extends AsyncTask<String, String, String[]> {
	ResultSpanAdapter poemSource;
	Handler handler;
	volatile boolean done;
	final ResultFragment fragment;
	
	PoemLoadTask(ResultFragment fragment){
		super();
		this.fragment=fragment;
	}
	

	@Override
	protected final String[] doInBackground(String... params) {
		return loadPoem();
	}
	
	private String[] loadPoem(){
		// Posted through the UI-thread Handler from onPreExecute; done is volatile, so a write to
		// it from another thread is seen by the wait loop below.
		handler.postDelayed(new LoadingDelayTask(this),2000);
		final String[] poemArray = new String[poemSource.getColumnCount()];

		QianDataReader reader = null;

		try {
			reader = new QianDataReader(fragment.getActivity(), poemSource.getCsvPath());
			// Row qianIndex + 1 and columns from 1 are read, e.g. stick 5 reads row 6, columns 1
			// to getColumnCount().
			reader.moveTo(fragment.qianIndex + 1);

			for (int i = 0; i < poemArray.length; i++) {
				poemArray[i] = reader.getColumn(i + 1);// 从第一行开始
				if (AppSettings.getInstance().needsTextConversion()) {
					poemArray[i] = TextConverter
							.convert(poemArray[i]);
				}
			}

		} catch (IOException e) {
			// On a read error the exception is only printed, and entries not yet read stay null
			// when they reach the adapter.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
		
		// 等待最短加载时间结束
		while(!done){
			Thread.yield();
		}
		
		return  poemArray;
	}
	
	@Override
	 protected final void onPostExecute(String[] poemArray) {
		super.onPostExecute(poemArray);

		ViewGroup poemGroup=(ViewGroup) fragment.findViewById2(R.id.lingqian_group_poem);
		
		//诗句内容
		((TextView)poemGroup.getChildAt(0)).setText(poemSource.getTitle(poemArray));
		((TextView)poemGroup.getChildAt(1)).setText(poemSource.getSubTitle(poemArray));
		CharSequence[] poems=poemSource.getPoemLines(poemArray);
		
		int poemline=4;
		// The poem group's children must be ordered as title, subtitle, then four poem lines, with
		// the adapter returning at least four lines.
		for(int i=0;i<poemline;i++){
			((TextView)poemGroup.getChildAt(i+2)).setText(poems[i]);
		}
		
		//诗释内容

		TextView tv=(TextView) fragment.findViewById2(R.id.txv_explain);
		
		CharSequence cs = poemSource.getExplanation(poemArray);
		tv.setText(cs);
		// LinkMovementMethod lets clickable spans in the explanation respond to taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		
		// 收藏
		TextView saveButton=(TextView) fragment.findViewById2(R.id.lingqian_save_qian);
		saveButton.setOnClickListener(new SaveQianListener(this));
		
		LinearLayout loading = (LinearLayout) fragment.findViewById2(R.id.lingqian_lnl_loading);
		loading.setVisibility(View.GONE);
		fragment.onPoemLoaded();
	}
	 
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		poemSource = fragment.createPoemSource();

		TextView tv = (TextView) fragment.findViewById2(R.id.lingqian_title);
		tv.setText(poemSource.getAppName());//这里是  诗 标题

		handler = new Handler();
	}
	

	

}

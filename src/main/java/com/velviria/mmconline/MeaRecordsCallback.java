/*
 * Handles the HTTP reply for the daily records of an OnLineMeaFragment. On success the body is
 * read as a JSON array of record strings. Each string is parsed into a DailyRecord until one is
 * found whose date text equals today's yyyy-MM-dd in the default locale. That record, or null if
 * none matches, goes to openScoreReport. An HTTP error, an empty array or any parse failure
 * instead dismisses the loading view and shows the retry toast.
 */
package com.velviria.mmconline;

import android.widget.Toast;

import com.velviria.base.http.HttpCallback;
import com.velviria.base.http.error.HttpError;
import com.velviria.mmconline.data.model.DailyRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oms.mmc.util.AppConfig;

import org.json.JSONArray;

final class MeaRecordsCallback implements HttpCallback {
	private final OnLineMeaFragment fragment;

	MeaRecordsCallback(OnLineMeaFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onError(HttpError response) {
		if (AppConfig.DEBUG) {
			String tag = fragment.tag;
			String log = "code:" + response.code + " msg:" + response.msg;
		}

		// The loading view is closed before the toast, so the user can retry at once.
		fragment.dismissLoading();
		// Toast message
		Toast.makeText(fragment.getActivity(), R.string.com_velviria_pay_retry_message, 0).show();
	}

	@Override
	public final void onSuccess(Object response) {
		String records = (String) response;
		if (AppConfig.DEBUG) {
			String tag = fragment.tag;
		}

		try {
			JSONArray array = new JSONArray(records);
			if (array.length() > 0) {
				DailyRecord current = null;
				// The date is formatted once, before the loop, and is compared as text with each
				// record's date field.
				String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
				for (int i = 0; i < array.length(); i++) {
					String json = array.getString(i);
					DailyRecord record = new DailyRecord();
					record.parse(json);
					// The first match ends the loop; records after it are not parsed.
					if (record.date.equals(date)) {
						current = record;
						break;
					}
				}
				// 打开
				fragment.openScoreReport(current);
				// This return skips the dismiss and the retry toast below; a non-empty array
				// always reaches openScoreReport, even with null.
				return;
			}

		} catch (Exception e) {
			// A parse exception falls through to the same retry path as an empty array.
			e.printStackTrace();
		}

		fragment.dismissLoading();
		// Toast message
		Toast.makeText(fragment.getActivity(), R.string.com_velviria_pay_retry_message,
				Toast.LENGTH_SHORT).show();
	}
}

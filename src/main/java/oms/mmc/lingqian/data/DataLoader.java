package oms.mmc.lingqian.data;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.pay.AppSettings;
import oms.mmc.util.TextConverter;

/**
 * Formats one paragraph of lot text: in traditional Chinese when the app shows that, ending with
 * a line break.
 */
public class DataLoader {

	public DataLoader(Context context) {
	}

	public CharSequence formatText(String text) {
		if (AppSettings.getInstance().needsTextConversion()) {
			text = TextConverter.convert(text);
		}
		return text + "\n";
	}
}

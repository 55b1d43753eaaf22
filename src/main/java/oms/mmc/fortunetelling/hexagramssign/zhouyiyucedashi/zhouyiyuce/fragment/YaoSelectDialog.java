/*
 * List-selection dialog that only keeps a reference to the EntryFragment that built it and adds no
 * behavior of its own.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.content.Context;

import oms.mmc.fortunetelling.baselibrary.widget.ListSelectDialog;

/** The matter picker of the entry page. */
final class YaoSelectDialog extends ListSelectDialog {
	final EntryFragment fragment;

	YaoSelectDialog(EntryFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
}

/*
 * Keeps a ViewFlipper and its RadioGroup in sync in both directions. show() moves the flipper and
 * checks the matching tab, and a tab checked by the user moves the flipper. Page n of the flipper
 * is tied to tab child n.
 */
package oms.mmc.fortunetelling.hexagramssign.zhouyiyucedashi.zhouyiyuce.fragment;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

/**
 * Switches the result pages (本卦, 变卦) and keeps the flipper's RadioGroup (its tag) on the page
 * shown; checking a radio button shows its page.
 */
final class ResultFlipperController implements RadioGroup.OnCheckedChangeListener {
	final Activity activity;
	final ViewFlipper flipper;
	final RadioGroup tabs;

	ResultFlipperController(Activity activity, ViewFlipper flipper) {
		this.activity = activity;
		this.flipper = flipper;
		// The flipper's tag must already hold a RadioGroup, or the cast throws. show() also needs
		// at least as many tab children as flipper pages.
		this.tabs = (RadioGroup) flipper.getTag();
		tabs.setOnCheckedChangeListener(this);
	}

	void showNext() {
		show((flipper.getDisplayedChild() + 1) % flipper.getChildCount());
	}

	void showPrevious() {
		// Adding the child count before the modulo keeps the result non-negative. With 2 pages,
		// page 0 gives (0 + 2 - 1) % 2 = 1.
		show((flipper.getDisplayedChild() + flipper.getChildCount() - 1) % flipper.getChildCount());
	}

	void show(int page) {
		flipper.setDisplayedChild(page);
		int id = tabs.getChildAt(page).getId();
		// The tab is checked only when it differs. When that triggers onCheckedChanged, the page
		// is already shown, so the listener does nothing and the two paths cannot loop.
		if (tabs.getCheckedRadioButtonId() != id) {
			tabs.check(id);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int page = group.indexOfChild(group.findViewById(checkedId));
		if (page >= 0 && page != flipper.getDisplayedChild()) {
			flipper.setDisplayedChild(page);
		}
	}
}

/*
 * Dialog button handler for the confirm path. It dismisses the prompt, stores true under
 * SWITCH_PERSON_KEY through CacheWriter, then starts this package's MainActivity, which hosts
 * PersonListMainFragment.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters;

import android.content.DialogInterface;
import android.content.Intent;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment.PersonListMainFragment;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;

/** "Add your details" accepted: opens the person list to add one. */
final class AddInfoConfirmListener implements DialogInterface.OnClickListener {
    private final ChoiceActivity activity;

    AddInfoConfirmListener(ChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is stored before startActivity, so the screen being started can already find it
        // set.
        CacheWriter.put(activity, PersonListMainFragment.SWITCH_PERSON_KEY, true);
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}

/*
 * On a long press on a person row, either refuses to delete an example person or asks for
 * confirmation before deleting. Before the dialog opens, two fragment flags record whether this
 * person is the one stored by CacheWriter and whether it is the one under
 * "main_yuncheng_person_ids" in the default preferences. The confirm and cancel listeners get the
 * fragment, and the confirm listener also gets this person.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.CacheWriter;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

final class PersonListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PersonListMainFragment fragment;

    PersonListItemLongClickListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        PersonState state = (PersonState) adapterView.getItemAtPosition(position);
        PersonMap personMap = state.person;
        // Records marked as examples (a missing key counts as false) only produce a toast, and no
        // dialog is shown for them.
        if (personMap.getBoolean("key_person_is_example", false)) {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.eightcharacters_delet_exanple), Toast.LENGTH_LONG).show();
        } else {
            String currentGuardId = personMap.getID();
            String fromPreferences_guard_id = CacheWriter.getPersonId(fragment.getActivity());
            // The value is null when nothing has been saved under this key; equals(null) then
            // gives false, so the flag below ends up false.
            String fromPreferences_suanyou_id = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getString("main_yuncheng_person_ids", null);

            // isSwitchFlag is true only when the id matches CacheWriter's stored person id
            // exactly.
            if (currentGuardId.equals(fromPreferences_guard_id)) {
                fragment.isSwitchFlag = true;
            } else {
                fragment.isSwitchFlag = false;
            }
            // isSavingFlag is set in the same way against the preference value; both flags are in
            // place before the dialog is shown.
            if (currentGuardId.equals(fromPreferences_suanyou_id)) {
                fragment.isSavingFlag = true;
            } else {
                fragment.isSavingFlag = false;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.eightcharacters_delete_dialog_title);
            builder.setMessage(R.string.eightcharacters_delete_dialog_message);
            builder.setPositiveButton(R.string.eightcharacters_delete_dialog_confirm, new DeletePersonClickListener(fragment, personMap));
            builder.setNegativeButton(R.string.eightcharacters_delete_dialog_cancel, new CancelDeleteClickListener(fragment));
            builder.create().show();
        }
        // True is returned in both branches, which marks the long press as consumed.
        return true;
    }
}

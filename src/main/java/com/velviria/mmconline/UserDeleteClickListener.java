/*
 * Dialog button listener that deletes a stored person unless that person is the current user. It
 * compares the person's ID with the current user ID from CurrentUserStore. On a match it shows a
 * short toast and deletes nothing; otherwise OnLineDataStore removes the person by ID.
 */
package com.velviria.mmconline;

import android.content.DialogInterface;
import android.widget.Toast;

import com.velviria.mmconline.data.OnLineDataStore;
import com.velviria.mmconline.data.user.CurrentUserStore;

import oms.mmc.user.PersonMap;

final class UserDeleteClickListener implements DialogInterface.OnClickListener {
    final OnLineUserManagerFragment fragment;
    final PersonMap personMap;

    UserDeleteClickListener(OnLineUserManagerFragment fragment, PersonMap map) {
        this.fragment = fragment;
        this.personMap = map;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String currentId = CurrentUserStore.getCurrentUserId(this.fragment.getActivity());
        if (this.personMap.getID().equals(currentId)) {
            Toast.makeText(this.fragment.getActivity(), R.string.com_velviria_online_user_del_sel, 0).show();
        } else {
            OnLineDataStore.deletePerson(this.fragment.getActivity(), this.personMap.getID());
        }
    }
}

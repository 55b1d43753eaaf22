/*
 * Adds a new person from the fragment's form. It reads the typed name, the sex type, the calendar
 * filled in by the date listener and the unknown-time flag. It then stores the record through
 * PersonManager, makes it the selected person, broadcasts the change action and moves on to the
 * choice screen.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.baselibrary.config.EventKeys;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

final class PersonListAddPersonClickListener implements View.OnClickListener {
    final PersonListMainFragment fragment;

    PersonListAddPersonClickListener(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // An empty name or an empty birthday text stops the add and only shows a hint.
        // Whitespace-only text is not empty, so it passes this check.
        if (fragment.nameEditText.getText().toString().equals("") || fragment.birthdayView.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), R.string.eightcharacters_tishi_input_message, Toast.LENGTH_SHORT).show();
        } else {
            MobclickAgent.onEvent(fragment.getActivity(), EventKeys.EVENT_PERSON_LIST, EventKeys.LABEL_ADD_PERSON);
            String name = fragment.nameEditText.getText().toString();
            // The calendar holds whatever the date listener last set, so the birthday text and
            // this time come from the same pick.
            long time = fragment.calendar.getTimeInMillis();

            PersonMap personMap = PersonMap.newInstance(name, fragment.sexType, time, 0, "EightCharacters");
            // The fragment's isLoadingFlag is saved under "isUnknownTime"; the date listener sets
            // that flag to the negation of isLunar.
            personMap.putBoolean("isUnknownTime", fragment.isLoadingFlag);
            PersonManager.addPerson(BaseLingJiApplication.getApp(), personMap);
            // The id is read after addPerson, and only then saved as the selected person, before
            // the broadcast and navigation below.
            fragment.saveSwitchPerson(personMap.getID());

            Intent intent = new Intent("oms.mmc.fortunetelling.fate.baziyunshi.action.change.bazi");
            fragment.getActivity().sendBroadcast(intent);
            Toast.makeText(fragment.getActivity(), R.string.eightcharacters_add_person_success, Toast.LENGTH_LONG).show();

            fragment.goToChoiceActivity();
        }
    }
}

/*
 * Background task that loads the saved persons, updates the switch-person and yearly-fortune
 * preferences from them, and then builds pay states for the list adapter. doInBackground does the
 * reads and writes off the main thread and returns the states. onPostExecute hands them to the
 * fragment's adapter. The activity is held weakly, so a collected or finishing activity skips all
 * the work.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.application.BaseLingJiApplication;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.BaziPayHelper;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.user.PersonManager;
import oms.mmc.user.PersonMap;

final class PersonListLoadTask extends AsyncTask {
    private final WeakReference<Activity> activityRef;
    final PersonListMainFragment fragment;

    public PersonListLoadTask(PersonListMainFragment fragment, Activity activity) {
        super();
        this.fragment = fragment;
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Precondition: params must be a Boolean[] with at least two entries. Index 0 turns on the
        // switch-person update and index 1 turns on storing the first person's id under
        // main_yuncheng_person_ids.
        Boolean[] flags = (Boolean[]) params;
        List<PersonState> payStates;

        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            List<PersonMap> persons = PersonManager.getPersons(BaseLingJiApplication
                    .getApp());
            // With no persons, the saved switch person is cleared and a change broadcast is sent.
            // Pay states are still built afterwards.
            if (persons.isEmpty()) {
                fragment.saveSwitchPerson("");
                Intent intent = new Intent("oms.mmc.fortunetelling.fate.baziyunshi.action.change.bazi");
                fragment.getActivity().sendBroadcast(intent);
            } else {
                // 设置切换人
                if (flags[0]) {
                    fragment.saveSwitchPerson(persons.get(0).getID());
                }
                // 设置全年运程
                if (flags[1]) {
                    String onlyOnePersonId = persons.get(0).getID();
                    SharedPreferences preferences = PreferenceManager
                            .getDefaultSharedPreferences(fragment.getActivity());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("main_yuncheng_person_ids", onlyOnePersonId).apply();
                }
            }
            payStates = BaziPayHelper.buildPersonList(activity);
        } else {
            // A null result tells onPostExecute to leave the adapter unchanged.
            payStates = null;
        }

        return payStates;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List<PersonState> payStates = (List) result;
        if (payStates != null) {
            fragment.personAdapter.setData(payStates);
        }
    }
}

/*
 * Loads the list in doInBackground and fills it in onPostExecute on the main thread; the Boolean
 * flags are never read.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.os.AsyncTask;

import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.fortunetelling.independent.ziwei.provider.PersonRepository;

/**
 * Reads the stored persons off the main thread and hands them to the list.
 */
class LoadPersonTask extends AsyncTask<Boolean, Void, List<PersonInfo>> {
    private final PersonListMainFragment fragment;

    LoadPersonTask(PersonListMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<PersonInfo> doInBackground(Boolean... flags) {
        return PersonRepository.listPersons();
    }

    @Override
    protected void onPostExecute(List<PersonInfo> persons) {
        // A null adapter means there is no list to fill, and the loaded persons are dropped.
        if (fragment.personAdapter != null) {
            fragment.personAdapter.setData(persons);
        }
    }
}

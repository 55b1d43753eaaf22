package com.velviria.mmconline.data.person;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.velviria.mmconline.data.OnLineDataStore;
import com.velviria.mmconline.data.user.CurrentUserStore;

import java.util.List;

import oms.mmc.user.PersonMap;

/**
 * Reads the current online person off the main thread and hands it to the listener. With no
 * current person (or a deleted one) the first stored online person becomes current.
 */
public class YunShiLoadTask extends AsyncTask<Void, Void, PersonMap> {
    private final Context context;
    private final PersonChangeListener listener;

    public YunShiLoadTask(Activity activity, PersonChangeListener listener) {
        this.context = activity.getApplicationContext();
        this.listener = listener;
    }

    public void execute() {
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

    @Override
    protected PersonMap doInBackground(Void... voids) {
        List<PersonMap> persons = OnLineDataStore.getPersons(context);
        String id = CurrentUserStore.getCurrentUserId(context);
        for (PersonMap person : persons) {
            if (person.getID().equals(id)) {
                return person;
            }
        }
        if (persons.isEmpty()) {
            return null;
        }
        CurrentUserStore.setCurrentUser(context, persons.get(0).getID());
        return persons.get(0);
    }

    @Override
    protected void onPostExecute(PersonMap person) {
        listener.onPersonChanged(person);
    }
}

/*
 * Reads every stored record off the main thread and skips those flagged isSample or lacking a
 * stored answer in "webData". It pairs each kept record's persons into a CoupleEntry, with gender
 * 1 as male and any other gender as female. The finished list goes back to the start fragment on
 * the main thread.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.loverspair.bazihehun.util.CoupleEntry;
import oms.mmc.user.PersonMap;
import oms.mmc.user.RecordMap;
import oms.mmc.user.UserDataHelper;

/**
 * Loads the stored couples of this tool (not the sample), newest first, into the start page's list.
 */
final class LoadRecordsTask extends AsyncTask<Void, Void, List<CoupleEntry>> {
    private final BazihehunStartFragment fragment;
    private final android.content.Context context;

    LoadRecordsTask(BazihehunStartFragment fragment) {
        this.fragment = fragment;
        // getActivity() must be non-null when the task is built; the application context is what
        // the background query uses.
        this.context = fragment.getActivity().getApplicationContext();
    }

    @Override
    protected List<CoupleEntry> doInBackground(Void... params) {
        List<CoupleEntry> list = new ArrayList<CoupleEntry>();
        for (RecordMap record : UserDataHelper.queryRecords(context)) {
            if (record.getBoolean("isSample") || record.getString("webData") == null) {
                continue;
            }
            CoupleEntry entry = new CoupleEntry();
            entry.record = record;
            for (PersonMap person : record.getPersons()) {
                if (person.getGender() == 1) {
                    // If a record held two persons of the same gender, the later one would
                    // overwrite the earlier in that slot.
                    entry.male = person;
                } else {
                    entry.female = person;
                }
            }
            // Inserting at index 0 reverses the query order: records returned as A, B, C end up as
            // C, B, A.
            list.add(0, entry);
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<CoupleEntry> list) {
        // If the fragment has been detached by the time loading finishes, the result is dropped.
        if (fragment.getActivity() != null) {
            BazihehunStartFragment.access$1800(fragment, list);
        }
    }
}

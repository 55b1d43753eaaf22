/*
 * Adapts a list of persons to rows of the user-item layout and fills each row through
 * PersonListAdapter's shared bind method.
 */
package com.velviria.mmconline.data.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velviria.mmconline.R;

import java.util.List;

import oms.mmc.user.PersonMap;

/** The user manager's list of online persons. */
public class PersonAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied, so edits to the caller's list show here; a null list makes
     * getCount throw.
     */
    public final List<PersonMap> persons;

    public PersonAdapter(Context context, List<PersonMap> persons) {
        this.context = context;
        this.persons = persons;
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, so bind must overwrite every field the row
        // shows.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.com_velviria_online_user_item, parent, false);
        PersonListAdapter.bind(context, row, persons.get(position));
        return row;
    }
}

/*
 * Backs the person list with its own list of PersonInfo objects: setData replaces that list's
 * contents and notifies the view, and getView fills one row per person with name, sex and birth
 * time.
 */
package oms.mmc.fortunetelling.independent.ziwei.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.independent.ziwei.provider.PersonInfo;
import oms.mmc.lingji.plug.R;

/**
 * The stored persons: name, sex and birth time.
 */
class PersonListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * setData copies into this list, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private final List<PersonInfo> persons = new ArrayList<PersonInfo>();

    PersonListAdapter(PersonListMainFragment fragment, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    void setData(List<PersonInfo> data) {
        persons.clear();
        persons.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public PersonInfo getItem(int position) {
        return persons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids move when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; otherwise inflates a new row without
        // attaching it to parent, which the list does itself.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.ziwei_plug_person_list_item, parent, false);
        // Any sex other than 1 is shown as female, and the birth is formatted as a medium date
        // with a short time in the device's default locale.
        PersonInfo person = getItem(position);
        ((TextView) view.findViewById(R.id.ziwei_plug_person_name)).setText(person.name);
        ((TextView) view.findViewById(R.id.ziwei_plug_person_sex)).setText(person.sex == 1
                ? R.string.ziwei_plug_male : R.string.ziwei_plug_female);
        ((TextView) view.findViewById(R.id.ziwei_plug_person_birth)).setText(DateFormat
                .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(person.birthday.getTime()));
        return view;
    }
}

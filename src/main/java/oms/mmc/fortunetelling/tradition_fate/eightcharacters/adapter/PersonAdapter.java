/*
 * Adapts a list of person states to list rows. setData swaps in a new list and refreshes the view;
 * each row shows the name with 乾造 or 坤造, the formatted birth time, and a status badge.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.pay.PersonState;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.TimeFormatter;
import oms.mmc.lingji.plug.R;
import oms.mmc.user.PersonMap;

/** The stored persons: name, 乾造/坤造, birth, and example / bought / not bought. */
public class PersonAdapter extends BaseAdapter {
    private final Context context;
    private List<PersonState> states = new ArrayList<>();

    public PersonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PersonState> states) {
        // The given list is kept as is, not copied. It must not be null, because getCount reads
        // its size.
        this.states = states;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public PersonState getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Otherwise a new row is inflated against the
        // parent without attaching, because the list adds the row itself.
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(R.layout.eightcharacters_bazi_person_manager_list_item, parent, false);
        PersonState state = states.get(position);
        // Gender 1 gives 乾造 and any other value gives 坤造. The birth line passes the isUnknownTime
        // flag, false when absent, to the formatter.
        PersonMap person = state.person;
        ((TextView) view.findViewById(R.id.eightcharacters_person_name)).setText(person.getName() + " "
                + context.getString(person.getGender() == 1 ? R.string.eightcharacters_qianzao : R.string.eightcharacters_kunzao));
        ((TextView) view.findViewById(R.id.eightcharacters_person_birth)).setText(TimeFormatter.formatDateTime(context,
                person.getDateTime(), person.getBoolean("isUnknownTime", false)));
        // The example flag takes precedence over payment, so an example person shows the example
        // badge even when paid. Otherwise isPaid picks between the bought and not-bought badges.
        int badge = person.getBoolean("key_person_is_example", false) ? R.string.eightcharacters_text_example
                : state.isPaid() ? R.string.eightcharacters_text_buy : R.string.eightcharacters_text_not_buy;
        ((TextView) view.findViewById(R.id.eightcharacters_person_badge)).setText(badge);
        return view;
    }
}

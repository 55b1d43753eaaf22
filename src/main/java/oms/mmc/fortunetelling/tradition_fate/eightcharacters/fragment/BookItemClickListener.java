package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity.BazixuetangZixunActivity;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.BookItem;

final class BookItemClickListener implements AdapterView.OnItemClickListener {
    final BazixuetangBazixuetangFragment fragment;

    BookItemClickListener(BazixuetangBazixuetangFragment bazixuetangBazixuetangFragment) {
        fragment = bazixuetangBazixuetangFragment;

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter. Its id (its index in the books array) is what gets
        // passed on to the activity.
        BookItem item = (BookItem) parent.getItemAtPosition(position);

        Intent intent = new Intent(fragment.getActivity(), BazixuetangZixunActivity.class);
        intent.putExtra("key_book_position", item.id);
        fragment.startActivity(intent);
    }
}

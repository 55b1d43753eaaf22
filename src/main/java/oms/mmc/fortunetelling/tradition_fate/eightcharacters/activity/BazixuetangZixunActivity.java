/*
 * Shows one book of the 八字学堂 list on the shared paid-page layout, with the pay panel hidden and
 * the introduction text made visible; the page does not depend on the current person and does not
 * offer sharing.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.activity;

import android.view.View;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/** One book of 八字学堂 (extra key_book_position): its title and introduction. */
public class BazixuetangZixunActivity extends BaseBaziActivity {
    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.eightcharacters_bazi_paid_page, null);
        // The position indexes the books array and the introductions array in parallel, so both
        // arrays must keep the same order and length. A missing extra falls back to the first
        // book.
        int position = getIntent().getIntExtra("key_book_position", 0);
        ((TextView) view.findViewById(R.id.eightcharacters_page_title))
                .setText(getResources().getStringArray(R.array.eightcharacter_bazi_xuetang_books)[position]);
        TextView content = (TextView) view.findViewById(R.id.eightcharacters_page_content);
        content.setText(getResources().getStringArray(R.array.eightcharacter_bazi_xuetang_book_introductions)[position]);
        content.setVisibility(View.VISIBLE);
        view.findViewById(R.id.fufei_layout).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected boolean canShare() {
        return false;
    }

    @Override
    public void refreshPersonInfo() {
    }
}

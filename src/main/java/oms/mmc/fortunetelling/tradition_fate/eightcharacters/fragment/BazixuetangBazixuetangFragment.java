/*
 * Shows a fixed list of book titles from a string-array resource. buildView builds the BookItem
 * entries itself and wires up an XuetangAdapter and a BookItemClickListener. Because buildView
 * does this work, loadData has nothing to fetch and always reports SUCCEED.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.BookItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager;
import oms.mmc.lingji.plug.R;

/**
 * 八字学堂 - 八字学堂
 */
public class BazixuetangBazixuetangFragment extends BaseFragment {
    private ListView listView;

    @Override
    protected final int getPageType() {
        return 0;
    }

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.eightcharacters_bazi_fragment_common_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_fragment_content_list);

        // 填充数据
        String[] rfaqs = getResources().getStringArray(R.array.eightcharacter_bazi_xuetang_books);
        List<BookItem> items = new ArrayList<>();
        for (int i = 0; i < rfaqs.length; i++) {
            BookItem item = new BookItem();
            item.title = rfaqs[i];
            // Each id is the title's position in the resource array; for example, the third title
            // gets id 2.
            item.id = i;
            items.add(item);
        }


        XuetangAdapter adapter = new XuetangAdapter(this, getContext(), items, R.layout.eightcharacters_bazi_xuetang_listview_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BookItemClickListener(this));
        return rootView;
    }

    @Override
    protected final CommonPager.LoadResult loadData() {
        return CommonPager.LoadResult.SUCCEED;
    }
}

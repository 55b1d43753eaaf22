/*
 * Shows a list of article entries decoded from a JSON string resource. loadData reads the
 * resource, converts it with TextCodec, parses it into BookItem objects and stores them in items.
 * buildView gives that list to a JinjiezixunAdapter with a BazixuetangItemClickListener. buildView
 * reads items as loadData left it, so loadData must run first.
 */
package oms.mmc.fortunetelling.tradition_fate.eightcharacters.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.tradition_fate.eightcharacters.entity.BookItem;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.util.TextCodec;
import oms.mmc.fortunetelling.tradition_fate.eightcharacters.widget.CommonPager;
import oms.mmc.lingji.plug.R;
import oms.mmc.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 八字学堂 - 资讯列表
 */
public class BazixuetangJinjiezixunFragment extends BaseFragment {
    private ListView listView;

    /**
     * Drops entries whose id is 0 and marks kept entries with type 1. Any exception ends parsing
     * and returns what was collected so far. For example, if the third object lacks "url", the
     * kept items from the first two are returned; the result is never null.
     */
    private static List<BookItem> parseItems(String json) {
        List<BookItem> items = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject tmp = arr.getJSONObject(i);
                int id = tmp.getInt("id");
                String title = tmp.getString("title");
                String url = tmp.getString("url");
                if (id != 0) {
                    BookItem item = new BookItem();
                    item.id = id;
                    item.title = title;
                    item.url = url;
                    item.type = 1;
                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.logError(e.getMessage());
        }
        return items;
    }

    private List<BookItem> items;

    @Override
    protected final int getPageType() {
        return 0;
    }

    @Override
    protected final View buildView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.eightcharacters_bazi_fragment_common_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_fragment_content_list);
        JinjiezixunAdapter mJinjiezixunAdapter = new JinjiezixunAdapter(this, getContext(), items, R.layout.eightcharacters_bazi_xuetang_listview_item);
        listView.setAdapter(mJinjiezixunAdapter);
        listView.setOnItemClickListener(new BazixuetangItemClickListener(this));
        return rootView;
    }

    @Override
    protected final CommonPager.LoadResult loadData() {
        // An empty result makes toLoadResult report ERROR. This happens when there are no entries,
        // when every id is 0, or when parsing fails on the first element.
        String json = getContext().getString(R.string.bazi_xuetang);
        json = TextCodec.convert(json, "UTF-8");
        items = parseItems(json);
        return toLoadResult(items);
    }
}

/*
 * Reads the bookmarks once as string pairs, with the title at index 0 and the address at index 1.
 * The titles are shown in a list built in code. A tap sends the pair at that position to
 * WebActivity as web_title and web_url.
 */
package oms.mmc.fortunetelling.corelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bookmark.BookmarkManager;

/**
 * The web pages' bookmarks; a tap opens the page in {@link WebActivity}.
 */
public class BookMarkActivity extends Activity implements AdapterView.OnItemClickListener {
    private List<String[]> bookmarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.lingji_bookmark_title);
        bookmarks = BookmarkManager.getBookmarks(this);
        List<String> titles = new ArrayList<>();
        for (String[] b : bookmarks) {
            // Titles are added in bookmark order, so a list position is also an index into
            // bookmarks.
            titles.add(b[0]);
        }
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText(R.string.lingji_bookmark_empty);
        // The list only toggles its empty view; that view is shown only because addContentView
        // puts it into the window below.
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        setContentView(list);
        // The list's layout params were set by setContentView just above, so the empty view fills
        // the same area.
        addContentView(empty, list.getLayoutParams());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_title", bookmarks.get(position)[0]);
        intent.putExtra("web_url", bookmarks.get(position)[1]);
        startActivity(intent);
    }
}

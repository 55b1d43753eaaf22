package com.velviria.mmconline.view;

/** A tap on row {@code position} of a {@link NestFullListView}. */
public interface PersonItemListener {
    void onItemClick(int position);
}

/*
 * A frame that stacks a centre-cropped image under a bottom-aligned title and shows the item at
 * index current. setNewsList resets to the first item and hides the view when the list is empty.
 * startPlay posts the view itself as a Runnable on the main-thread handler, and each run advances
 * current around the list and posts itself again while playing is true; stopPlay ends that chain.
 * A tap anywhere on the frame reports the current item's url.
 */
package oms.mmc.fortunetelling.baselibrary.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.fortunetelling.baselibrary.model.NewsItem;
import oms.mmc.fortunetelling.baselibrary.util.ImageLoader;
import oms.mmc.fortunetelling.baselibrary.util.StringUtils;

/**
 * The banner: shows one entry at a time (image and title), turning to the next every
 * {@link #INTERVAL_MS} while playing; a tap hands the shown entry's target to the listener.
 */
public class LingJiNewsView extends FrameLayout implements View.OnClickListener, Runnable {
    static final long INTERVAL_MS = 4000;
    private final ImageView imageView;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<NewsItem> items = new ArrayList<>();
    private int current;
    private boolean playing;
    private BannerItemClickListener listener;

    public LingJiNewsView(Context context) {
        this(context, null);
    }

    public LingJiNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setPadding(24, 24, 24, 24);
        titleView.setTextSize(16);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(this);
        // Stays hidden until setNewsList supplies a non-empty list.
        setVisibility(GONE);
    }

    public void setOnBannerItemClickListener(BannerItemClickListener listener) {
        this.listener = listener;
    }

    public void setNewsList(List<NewsItem> items) {
        // Null becomes an empty list, so later isEmpty checks never meet null; a non-null list is
        // kept as the caller's own object, not copied.
        this.items = items == null ? new ArrayList<NewsItem>() : items;
        current = 0;
        setVisibility(this.items.isEmpty() ? GONE : VISIBLE);
        show();
    }

    public void startPlay() {
        // The flag stops repeated calls from posting a second runnable, which would make the
        // banner turn twice as often.
        if (!playing) {
            playing = true;
            handler.postDelayed(this, INTERVAL_MS);
        }
    }

    public void stopPlay() {
        playing = false;
        // Removing the pending callback as well as clearing the flag drops the already scheduled
        // run instead of leaving it queued.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (playing) {
            if (!items.isEmpty()) {
                // Wraps to the first item after the last: with 3 items current goes 0, 1, 2, 0.
                current = (current + 1) % items.size();
                show();
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    }

    private void show() {
        if (items.isEmpty()) {
            return;
        }
        NewsItem item = items.get(current);
        titleView.setText(item.title);
        // With no image address the previous item's image stays on screen under the new title.
        if (!StringUtils.isEmpty(item.img)) {
            ImageLoader.getInstance().displayImage(item.img, imageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null && !items.isEmpty()) {
            listener.onBannerItemClick(items.get(current).url);
        }
    }
}

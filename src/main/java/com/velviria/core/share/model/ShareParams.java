package com.velviria.core.share.model;

import android.graphics.Bitmap;
import android.view.View;

/**
 * What to share. The system share sheet takes the title, text and url; the images are kept for
 * callers that set them.
 */
public class ShareParams {
    public String title;
    public String text;
    public String url;
    public String imagePath;
    public int imageResId;
    public Bitmap logo;
    public String logoUrl;
    public View shareView;
    public int shareType;
}

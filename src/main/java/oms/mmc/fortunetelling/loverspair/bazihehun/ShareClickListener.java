/*
 * Shares the result screen as an image: the fragment's root view is drawn into a bitmap of the
 * same size, a message is built from both names, the total score and the default share link text,
 * and both go to LanguageUtils.shareWithImage.
 */
package oms.mmc.fortunetelling.loverspair.bazihehun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import oms.mmc.lingji.plug.R;
import oms.mmc.util.LanguageUtils;

final class ShareClickListener implements View.OnClickListener {

    final BazihehunResultFragment fragment;

    ShareClickListener(BazihehunResultFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        // 分享
        BazihehunResultFragment f = fragment;
        View sharedPart = f.getView();
        sharedPart.setDrawingCacheEnabled(true);

        String title = f.getString(R.string.bazihehun_app_name);
        String content = f.getString(R.string.bazihehun_shared_msg,
                f.malePerson.getName(),
                f.femalePerson.getName(),
                f.totalScore)
                + f.getString(R.string.lingji_share_default_load_url);

        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(sharedPart.getWidth(), sharedPart.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        sharedPart.draw(canvas);

        LanguageUtils.shareWithImage(f.getActivity(), bitmap,
                Bitmap.CompressFormat.PNG, content, title, content);
        // The bitmap is recycled as soon as the call returns, so shareWithImage must be done with
        // it by then.
        bitmap.recycle();
    }
}

/*
 * Presenter operations for publishing: set the wish id, upload one photo, submit the text with
 * comma-joined URLs.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import java.io.File;

import oms.mmc.fortunetelling.jibai.OnCompleteListener;

public interface PublishPresenter extends OnCompleteListener {

    void setWishId(long missId);

    void uploadPhoto(File file);

    void submit(String content, String picPaths);
}

/*
 * Runs when the title-bar submit button is tapped. It records an analytics event with the photo
 * count, marks the fragment as submitted and hides the keyboard. It joins the uploaded photo URLs
 * with commas, shows the loading dialog and hands the text and URLs to the presenter. Because
 * submitted is set first, a failure reported afterwards leaves the uploaded photos in place.
 */
package oms.mmc.fortunetelling.jibai.activity.jibai_publish;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.baselibrary.config.EventKeys;

final class PublishSubmitListener implements View.OnClickListener {
    final JiBaiPublishFragment fragment;

    PublishSubmitListener(JiBaiPublishFragment jiBaiPublishFragment) {

        this.fragment = jiBaiPublishFragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), EventKeys.PUBLISH_SUBMIT_EVENT, "number:" + fragment.photoPaths.size());
        // If this button can be clicked, it must mean the content is long enough to publish
        fragment.submitted = true;
        // Hide keyboard
        InputMethodManager manager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(fragment.contentEdit.getWindowToken(), 0);
        String content = fragment.contentEdit.getText().toString();
        StringBuilder picPaths = new StringBuilder();

        // Joins the URLs in slot order, so [a, b] becomes "a,b"; any size outside 1 to 3 sends an
        // empty string.
        switch (fragment.photoPaths.size()) {
            case 3:
                picPaths.append(fragment.photoPaths.get(0));
                picPaths.append(",");
                picPaths.append(fragment.photoPaths.get(1));
                picPaths.append(",");
                picPaths.append(fragment.photoPaths.get(2));
                break;
            case 2:
                picPaths.append(fragment.photoPaths.get(0));
                picPaths.append(",");
                picPaths.append(fragment.photoPaths.get(1));
                break;
            case 1:
                picPaths.append(fragment.photoPaths.get(0));
                break;
            default:
                break;
        }

        // The dialog is shown before submit starts; onSubmitSuccess and onSubmitFailed dismiss it.
        fragment.loadingDialog.dialog.show();
        fragment.presenter.submit(content, picPaths.toString());
    }
}

/*
 * Handles the confirm click of a bookmark dialog: reads the title typed into the EditText, then
 * either warns that it is empty or saves the fragment web view's current URL and favicon under
 * that title through BookmarkManager.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import oms.mmc.util.SdkVersionUtils;
import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bookmark.BookmarkManager;

final class BookmarkDialogListener implements DialogInterface.OnClickListener {
    final EditText input;
    final YiqiwenFragment fragment;

    BookmarkDialogListener(YiqiwenFragment yiqiwenFragment, EditText editText) {
        this.fragment = yiqiwenFragment;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String obj = this.input.getText().toString();
        if (SdkVersionUtils.isEmpty((CharSequence) obj)) {
            // Duration 0 is Toast.LENGTH_SHORT; nothing is saved when the title is empty.
            Toast.makeText(this.fragment.getActivity(), R.string.lingji_bookmark_title_empty, 0).show();
        } else if (BookmarkManager.addBookmark(this.fragment.getActivity(), obj, this.fragment.webView.getUrl(), this.fragment.webView.getFavicon())) {
            // Duration 1 is Toast.LENGTH_LONG; when addBookmark returns false no message is shown.
            Toast.makeText(this.fragment.getActivity(), R.string.lingji_bookmark_add_success, 1).show();
        }
    }
}

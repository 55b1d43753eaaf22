/*
 * Handles the add-bookmark dialog button. The text typed into titleInput becomes the bookmark
 * title, and it is saved through BookmarkManager.addBookmark together with the web view's current
 * URL and favicon.
 */
package oms.mmc.fortunetelling.corelibrary.fragment.main;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import oms.mmc.fortunetelling.corelibrary.R;
import oms.mmc.fortunetelling.corelibrary.bookmark.BookmarkManager;
import oms.mmc.util.SdkVersionUtils;

// 添加书签弹窗监听
final class LingHitBookmarkDialogListener implements DialogInterface.OnClickListener {
    final LingHitFragment fragment;
    final EditText titleInput;// 书签标题

    LingHitBookmarkDialogListener(LingHitFragment lingHitFragment, EditText editText) {
        this.fragment = lingHitFragment;
        this.titleInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String title = titleInput.getText().toString();
        // An empty title shows the empty-title toast and saves nothing. The which argument is not
        // inspected, so any dialog button wired to this listener triggers the save.
        if (SdkVersionUtils.isEmpty((CharSequence) (title))) {
            Toast.makeText(fragment.getActivity(), R.string.lingji_bookmark_title_empty, Toast.LENGTH_SHORT).show();
        } else {
            // 以输入的标题保存当前链接和网页图标
            if (BookmarkManager.addBookmark(fragment.getActivity(), title, fragment.webView.getUrl(), fragment.webView.getFavicon())) {
                // Only a true return shows the success toast; a false return is silent here.
                Toast.makeText(fragment.getActivity(), R.string.lingji_bookmark_add_success, Toast.LENGTH_LONG).show();
            }
        }
    }
}

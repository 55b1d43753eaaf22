package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.fragment;

import android.content.Context;
import android.os.Message;

import oms.mmc.lingji.plug.R;

/**
 * Looks the dream up in the bundled keyword table (dream_keyword_data): the first row one of whose
 * keywords occurs in the dream text is the reading, posted to the reply handler. No match, or a
 * failure, goes to the error handler (what 0).
 */
final class DreamQueryTask extends Thread {
    private final CommunicationFragment fragment;
    private final Context context;
    private final String dream;

    DreamQueryTask(CommunicationFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity().getApplicationContext();
        this.dream = fragment.dreamText;
    }

    @Override
    public void run() {
        try {
            for (String row : context.getResources().getStringArray(R.array.dream_keyword_data)) {
                for (String keyword : row.substring(0, row.indexOf('|')).split("、")) {
                    if (keyword.length() > 0 && dream.contains(keyword)) {
                        Message.obtain(fragment.replyHandler, 0, row).sendToTarget();
                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        fragment.errorHandler.sendEmptyMessage(0);
    }
}

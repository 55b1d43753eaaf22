/*
 * Builds and shows the result dialog for one turned card. The card's row in "pick_card_index"
 * gives its card number and orientation. Those select the name, the orientation label and, through
 * CardData.SORT_VALUE for the chosen topic, the analysis text. The spread position selects the
 * position meaning, and the turned card's bitmap becomes the image.
 */
package oms.mmc.fortunetelling.tarot.triangle.fragment;

import android.graphics.Bitmap;

import oms.mmc.fortunetelling.tarot.triangle.data.CardData;
import oms.mmc.fortunetelling.tarot.triangle.dialog.CardResultDialog;
import oms.mmc.lingji.plug.R;

final class ShowCardResultTask implements Runnable {
    final PlayFragment fragment;
    final int position;
    final Bitmap bitmap;

    ShowCardResultTask(PlayFragment fragment, int position, Bitmap bitmap) {
        this.fragment = fragment;
        this.position = position;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PlayFragment fragment = this.fragment;
        int elementIndex = this.position;
        Bitmap currentBitmap = this.bitmap;

        // pickRandomCards must have stored this before any card is turned.
        int[][] indexs = (int[][]) fragment.animView.getDrawManager().getValue("pick_card_index");

        CardResultDialog resultDialog = new CardResultDialog(fragment.getActivity());
        String[] results = new String[4];
        // For example, row {7, 1} gives entry 7 of triangle_card_name and entry 1 of
        // triangle_card_wei.
        int index = indexs[elementIndex][0];
        int wei = indexs[elementIndex][1];
        results[0] = fragment.getActivity().getResources().getStringArray(R.array.triangle_card_name)[index];
        results[1] = fragment.getActivity().getResources().getStringArray(R.array.triangle_card_wei)[wei];
        // The meaning depends on the spread position, not on the card.
        results[2] = fragment.getActivity().getResources().getStringArray(R.array.triangle_card_mean)[elementIndex];
        // SORT_VALUE is indexed by topic, then orientation, and yields a string-array id. So
        // sortIndex must already be set by the topic dialog and not be -1.
        results[3] = fragment.getActivity().getResources().getStringArray(CardData.SORT_VALUE[fragment.sortIndex][wei])[index];

        // The first three lines end with a newline. The analysis label is left open, and the
        // analysis itself goes in its own text view.
        String msg = "";
        msg += resultDialog.getContext().getString(R.string.triangle_card_name) + ":" + results[0] + "\n";
        msg += resultDialog.getContext().getString(R.string.triangle_card_wei) + ":" + results[1] + "\n";
        msg += resultDialog.getContext().getString(R.string.triangle_card_meaning) + ":" + results[2] + "\n";
        msg += resultDialog.getContext().getString(R.string.triangle_card_analysis) + ":";
        resultDialog.infoText.setText(msg);
        resultDialog.analysisText.setText(results[3]);
        resultDialog.cardImage.setImageBitmap(currentBitmap);
        resultDialog.show();
    }
}

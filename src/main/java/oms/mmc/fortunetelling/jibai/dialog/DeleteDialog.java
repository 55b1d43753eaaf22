/*
 * Shows a confirmation dialog with a message, a confirm button and a cancel icon. The constructor
 * inflates the layout and finds the views, and the setters then fill in text and listeners;
 * neither control reacts until the caller supplies its listener.
 */
package oms.mmc.fortunetelling.jibai.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.lingji.plug.R;

public final class DeleteDialog extends CommonDialog {
    private Button confirmButton;
    private TextView contentText;
    private ImageView cancelButton;

    public DeleteDialog(Context context) {
        super(context);
        setContentView(R.layout.jibai_delete_dialog);
        // A tap outside the dialog does not cancel it, so the user has to answer through the two
        // controls.
        setCanceledOnTouchOutside(false);
        confirmButton = (Button) findViewById(R.id.lingji_dialog_confirm);
        cancelButton = (ImageView) findViewById(R.id.lingji_dialog_cancel);
        contentText = (TextView) findViewById(R.id.lingji_dialog_content);
    }

    public final void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public final void setContent(String text) {
        contentText.setText(text);
    }

    public final void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public final void setConfirmText(String text) {
        confirmButton.setText(text);
    }
}

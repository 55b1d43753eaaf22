/*
 * Dialog for posting a wish, built with the poster's credentials and a caller's callback. onCreate
 * inflates the layout and wires the submit button. A tap checks the content, disables the button
 * and sends the wish with this dialog as the result handler. onResult turns the button back on,
 * closes the dialog on success or toasts the server's message on failure, and then forwards every
 * result to the caller's callback.
 */
package oms.mmc.fortunetelling.measuringtools.wishwall;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.pay.HttpRequests;
import oms.mmc.fortunetelling.corelibrary.R;

/**
 * Writing a wish: one's own name, the other's name and the wish. A wish without content is
 * refused here; a sent wish closes the dialog and goes on to the caller's callback, a refused one
 * shows the server's message.
 */
final class MakeWishDialog extends Dialog implements View.OnClickListener, ResultCallback<ApiResult> {
    final String userId;
    final String password;
    final ResultCallback<ApiResult> callback;
    /**
     * These views are null until onCreate runs, so onClick and onResult work only after the dialog
     * has been shown.
     */
    EditText myNameEdit;
    EditText herNameEdit;
    EditText contentEdit;
    Button submitButton;

    MakeWishDialog(Context context, int theme, String userId, String password, ResultCallback<ApiResult> callback) {
        super(context, theme);
        this.userId = userId;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lingji_wish_dialog);
        myNameEdit = (EditText) findViewById(R.id.wish_dialog_myname);
        herNameEdit = (EditText) findViewById(R.id.wish_dialog_hername);
        contentEdit = (EditText) findViewById(R.id.wish_dialog_content);
        submitButton = (Button) findViewById(R.id.wish_dialog_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(getContext(), R.string.lingji_wish_write_isnull, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled while the request is in flight, so repeated taps cannot send the same wish
        // twice; onResult turns it back on.
        submitButton.setEnabled(false);
        // The two names are trimmed but may be empty; only the content is checked before sending.
        HttpRequests.addWish(userId, password, myNameEdit.getText().toString().trim(),
                herNameEdit.getText().toString().trim(), content, this);
    }

    @Override
    public void onResult(ApiResult result) {
        submitButton.setEnabled(true);
        if (result.isSuccess()) {
            dismiss();
        } else {
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // the toast.
            Toast.makeText(getContext(), String.valueOf(result.getMessage()), Toast.LENGTH_SHORT).show();
        }
        callback.onResult(result);
    }
}

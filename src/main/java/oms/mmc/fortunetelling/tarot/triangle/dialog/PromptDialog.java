package oms.mmc.fortunetelling.tarot.triangle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import oms.mmc.lingji.plug.R;

/**
 * One step's prompt: a text, a check box that shows only when asked for, and a confirm button
 * whose click the caller handles.
 */
public class PromptDialog extends Dialog {
    public final Button confirmButton;
    private final TextView promptText;
    private final CheckBox checkBox;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.triangle_divine_prompt_dialog);
        setCancelable(false);
        promptText = (TextView) findViewById(R.id.triangle_prompt_text);
        checkBox = (CheckBox) findViewById(R.id.triangle_prompt_check);
        confirmButton = (Button) findViewById(R.id.triangle_prompt_confirm);
    }

    public void setPromptText(String text) {
        promptText.setText(text);
    }

    /** The check box, now shown. */
    public CheckBox getCheckBox() {
        checkBox.setVisibility(View.VISIBLE);
        return checkBox;
    }
}

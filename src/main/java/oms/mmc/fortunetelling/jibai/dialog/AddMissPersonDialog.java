/*
 * Builds a dialog for entering a name. The constructor inflates its layout and looks up the create
 * button, the close button and the name field. It exposes them, with an input method manager, as
 * public fields so the caller can attach listeners and read the text.
 */
package oms.mmc.fortunetelling.jibai.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import oms.mmc.fortunetelling.baselibrary.widget.CommonDialog;
import oms.mmc.fortunetelling.baselibrary.widget.LoadingDialog;
import oms.mmc.lingji.plug.R;

public final class AddMissPersonDialog extends CommonDialog {
    public Button createButton;
    public ImageView closeButton;
    public InputMethodManager inputMethodManager;
    public EditText nameEdit;
    private Context context;
    private LoadingDialog loading;

    public AddMissPersonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        loading = new LoadingDialog(this.context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The layout must be set before the findViewById calls below, because they search the
        // inflated content and would return null without it.
        setContentView(R.layout.jibai_add_missperson_dialog);
        initWindow();
        createButton = (Button) findViewById(R.id.jibai_add_missperson_create);
        nameEdit = (EditText) findViewById(R.id.jibai_add_missperson_name);
        closeButton = (ImageView) findViewById(R.id.jibai_add_missperson_close);
        nameEdit.setText("");
    }
}

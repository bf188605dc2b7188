/*
 * Shows a yes/cancel dialog with a title and message and reports the choice as a boolean. Both
 * constructors store the text and then call configureDialog, which inflates the layout, builds the
 * AlertDialog and fills both text views. The listener passed to a constructor is not kept. Only
 * the listener given to the three-argument show receives decisions: true for yes, false for
 * cancel. The buttons do not close the dialog, so the caller closes it with dismiss().
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvozo.sfsidebarapplication.R;

public class DialogResolveException extends Dialog implements OnDecideListener {
    private TextView title_text, alert_text;
    private Button bt_yes, bt_cancel;
    private View view;
    private AlertDialog dialog;
    private Context context;

    // METHOD VARIABLES
    private String title;
    private String message;

    /* CONSTRUCTOR */
    public DialogResolveException(Context context,
                                  OnDecideListener listener) {
        this.context = context;
        this.title = "Hiba";
        this.message = "Valami hiba történt";
        configureDialog();
    }

    public DialogResolveException(Context context,
                                  OnDecideListener listener,
                                  String title,
                                  String message){
        this.context = context;
        this.title = title;
        this.message = message;
        configureDialog();
    }

    /* METHODS */
    public void show(String title, String text, OnDecideListener listener) {
        setAllText(title,text);
        // Each call replaces the earlier click listeners, so only the latest listener hears the
        // buttons.
        bt_yes.setOnClickListener(v -> {
            listener.onDecideEvent(true);

        });
        bt_cancel.setOnClickListener(v -> {

            listener.onDecideEvent(false);
        });
        dialog.show();
    }

    /**
     * Left empty, so the three-argument show is the only way this dialog appears.
     */
    @Override
    public void show() {
    }

    /**
     * Needed because neither button closes the dialog by itself.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * The setters below write to the text views found here, so this must run before them. Both
     * constructors call it after setting title and message.
     */
    @Override
    protected void configureDialog() {
        view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_resolve_exception, null);
        alert_text = view.findViewById(R.id.alert_text);
        bt_yes = view.findViewById(R.id.bt_yes);
        bt_cancel = view.findViewById(R.id.bt_cancel);

        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();

        title_text = view.findViewById(R.id.title_text);
        title_text.setText(this.title);
        alert_text.setText(this.message);

    }

    public String getTitle() {
        return title;
    }

    public void setTilte(String new_title) {
        this.title = new_title;
        title_text.setText(this.title);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String new_message) {
        this.message = new_message;
        alert_text.setText(this.message);
    }

    public void setAllText(String new_title, String new_message) {
        this.title = new_title;
        title_text.setText(this.title);
        this.message = new_message;
        alert_text.setText(this.message);
    }

    /**
     * An empty implementation, so decisions go to the listener given to show, not to this object.
     */
    @Override
    public void onDecideEvent(boolean decition) {

    }
}

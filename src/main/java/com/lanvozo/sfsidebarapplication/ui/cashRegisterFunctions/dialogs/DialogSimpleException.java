/*
 * Single-button error dialog that shows a title and message and closes when its button is pressed.
 * The constructors set default or supplied text and then call configureDialog to build the view.
 * show(title, text) replaces the text before showing, so one instance can be reused for successive
 * errors, as DialogReceiptCancel does.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvozo.sfsidebarapplication.R;

public class DialogSimpleException extends Dialog {
    private TextView title_text, alert_text;
    private Button bt_done;
    private View view;
    private AlertDialog dialog;
    private Context context;

    // METHOD VARIABLES
    private String title;
    private String message;

    /* CONSTRUCTOR */
    public DialogSimpleException(Context context) {
        this.context = context;
        this.title = "Hiba";
        this.message = "Valami hiba történt";
        configureDialog();
    }

    public DialogSimpleException(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
        configureDialog();
    }

    /* METHODS */
    @Override
    public void show() {
        this.dialog.show();
    }

    public void show(String title, String text){
        setAllText(title,text);
        this.dialog.show();
    }

    @Override
    protected void configureDialog() {
        view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_simple_exception, null);
        alert_text = view.findViewById(R.id.alert_text);
        bt_done = view.findViewById(R.id.bt_done);

        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();

        title_text = view.findViewById(R.id.title_text);
        title_text.setText(this.title);
        alert_text.setText(this.message);

        // Dismissing rather than discarding keeps the dialog, so a later show call can display it
        // again.
        bt_done.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    public String getTitle() {
        return title;
    }

    /**
     * Updates both the stored field and the view. It relies on configureDialog having created
     * title_text, which both constructors guarantee.
     */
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

    /**
     * Delegating to the two setters keeps each field and its view in step.
     */
    public void setAllText(String new_title, String new_message) {
        setTilte(new_title);
        setMessage(new_message);
    }

}

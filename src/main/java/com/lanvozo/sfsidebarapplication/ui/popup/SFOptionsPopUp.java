/*
 * Lists options from a caller-supplied RecyclerView adapter in a vertical list, with a cancel
 * button that dismisses. The adapter can come from the constructor or from setAdapter. It is
 * attached when the views are bound on the first show, or at once if they are already bound. Only
 * setAdapter registers an observer that dismisses the popup when items change. The timer can be
 * switched on only through setIsTimerEnabled.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.R;

public class SFOptionsPopUp <T extends RecyclerView.ViewHolder> extends SFBasePopUp {

    private RecyclerView optionsView;
    private MaterialButton cancelButton;
    private RecyclerView.Adapter<?> adapter;
    private RecyclerView.AdapterDataObserver dismissObserver;


    public SFOptionsPopUp(Context context, RecyclerView.Adapter<T> adpter) {
        super(context);
        this.adapter = adpter;
    }

    @Override
    protected void bindViews() {
        titleTextView = bind(popUpView, R.id.dialog_title_textview);
        messageTextView = bind(popUpView, R.id.message_textview);
        optionsView = bind(popUpView, R.id.options_view);
        optionsView.setVisibility(View.VISIBLE);
        cancelButton = bind(popUpView, R.id.cancel_button);
        cancelButton.setOnClickListener(button -> dismiss());
        optionsView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));

        if (adapter != null) optionsView.setAdapter(adapter);

        iniCountDown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_options;
    }

    @Override
    void resetCountDown() {
        if (cdt != null) cdt.cancel();
        iniCountDown();
    }

    @Override
    void iniCountDown() {
        if (isTimerEnabled) {
            // Counts down on the cancel button, e.g. 5600 ms left reads 5. The timer must be
            // enabled before the first show, or resetCountDown called afterwards.
            cdt = new CountDownTimer(10000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    cancelButton.setText(context.getString(R.string.done) + " (" + (millisUntilFinished / 1000) + ")");
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            }.start();
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        // Unregisters the observer from the adapter being replaced, so the old adapter can no
        // longer dismiss this popup.
        if (dismissObserver != null) this.adapter.unregisterAdapterDataObserver(dismissObserver);
        this.adapter = adapter;
        if (optionsView != null) optionsView.setAdapter(adapter);

        // Only onItemRangeChanged is overridden, so item-changed notifications dismiss the popup
        // while insertions, removals and notifyDataSetChanged do not.
        dismissObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dismiss();
            }
        };
        this.adapter.registerAdapterDataObserver(dismissObserver);
    }



}

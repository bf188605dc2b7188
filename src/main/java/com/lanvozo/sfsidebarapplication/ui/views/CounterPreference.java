/*
 * Shows an integer setting as "N %", with minus and plus buttons that step it by one within 0 to
 * 50. Each change is saved to the preference store and passed to the change listener. Binding
 * reads the stored value into the shared value field and wires click, long-press and touch
 * listeners on both buttons. A long press starts a main-thread Handler loop that keeps stepping
 * until the button is released, a bound is reached or the preference is detached.
 */
package com.lanvozo.sfsidebarapplication.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lanvozo.sfsidebarapplication.R;

public class CounterPreference extends Preference {

    /**
     * Working copy of the setting. The two paths that change it, decrease and increase, also
     * persist it, so it stays equal to the stored value.
     */
    private int value = 0;
    private int min = 0;
    /**
     * Inclusive bounds checked by decrease and increase. The repeat loop checks them too, so it
     * stops instead of running on with no effect.
     */
    private int max = 50;

    public CounterPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.view_counter_pref);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        TextView textView = (TextView) holder.findViewById(R.id.text_value);
        ImageButton minus = (ImageButton) holder.findViewById(R.id.minus_button);
        ImageButton plus = (ImageButton) holder.findViewById(R.id.plus_button);

        // Load current value or default
        value = getPersistedInt(getDefaultForKey());
        // The stored value wins. The per-key default, for example 10 for custom_tip_2_pref,
        // applies only when nothing is stored, and it replaces the value read in
        // onSetInitialValue.
        textView.setText(value + " %");

        // Increase / Decrease buttons
        minus.setOnClickListener(v -> decrease(textView));
        plus.setOnClickListener(v -> increase(textView));

        // Long-press repeat
        minus.setOnLongClickListener(v -> { startRepeating(false, textView); return true; });
        plus.setOnLongClickListener(v -> { startRepeating(true, textView); return true; });

        // Stop repeated action on release
        View.OnTouchListener stopRepeat = (v, event) -> {
            // Returning false leaves the event to the button, so clicks and long presses are still
            // detected. Release or cancel only ends a running repeat.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRepeating();
            }
            return false;
        };
        minus.setOnTouchListener(stopRepeat);
        plus.setOnTouchListener(stopRepeat);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A missing XML default falls back to 0 when nothing is stored.
        value = getPersistedInt((defaultValue != null) ? (Integer) defaultValue : 0);
    }

    // Stop repeating if preference is detached
    @Override
    public void onDetached() {
        super.onDetached();
        // Removes any pending repeat, so the loop does not keep changing and persisting the value
        // after the view is gone.
        stopRepeating();
    }

    private void decrease(TextView textView) {
        // Steps only while above min, so a click at 0 changes nothing and fires no listener. The
        // value is saved before the listener runs, and the listener's boolean result is ignored.
        if (value > min) {
            value--;
            textView.setText(value + " %");
            persistInt(value);      // store in SharedPreferences
            callChangeListener(value);
        }
    }

    private void increase(TextView textView) {
        if (value < max) {
            value++;
            textView.setText(value + " %");
            persistInt(value);
            callChangeListener(value);
        }
    }

    // Long-press repeat
    private static final long INITIAL_REPEAT_DELAY_MS = 300;
    private static final long REPEAT_INTERVAL_MS = 80;
    private Runnable repeatRunnable;
    private final Handler repeatHandler = new Handler(Looper.getMainLooper());

    private void startRepeating(boolean increaseDirection, TextView textView) {
        // Cancels any previous loop first, so only one repeatRunnable is ever scheduled.
        stopRepeating();
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (increaseDirection) {
                    if (value >= max) {
                        stopRepeating();
                        return;
                    }
                    increase(textView);
                } else {
                    if (value <= min) {
                        stopRepeating();
                        return;
                    }
                    decrease(textView);
                }
                // Example: holding plus from 10 steps to 11 at 300 ms, then once every 80 ms. It
                // reaches 50 after 40 steps, at about 3420 ms, and the next run sees max and
                // stops.
                repeatHandler.postDelayed(this, REPEAT_INTERVAL_MS);
            }
        };
        repeatHandler.postDelayed(repeatRunnable, INITIAL_REPEAT_DELAY_MS);
    }

    private void stopRepeating() {
        if (repeatRunnable != null) {
            repeatHandler.removeCallbacks(repeatRunnable);
            repeatRunnable = null;
        }
    }

    /**
     * Per-key fallback used at bind time: 5, 10 and 15 for the three tip keys, and 0 for any other
     * key.
     */
    private int getDefaultForKey() {
        String key = getKey();
        if ("custom_tip_1_pref".equals(key)) return 5;
        if ("custom_tip_2_pref".equals(key)) return 10;
        if ("custom_tip_3_pref".equals(key)) return 15;
        return 0;
    }
}

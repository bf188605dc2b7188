/*
 * Runs the wizard as its own activity. The root layout fades in on create and fades out before the
 * activity really finishes, and system transitions are switched off on both sides. Two static
 * fields track the live instance, so other code can ask whether a wizard is showing or close it
 * without the fade. The overridden finish sends each ordinary close through the fade-out, and
 * isClosing stops that from running twice.
 */
package com.lanvozo.sfsidebarapplication.wizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvozo.sfsidebarapplication.R;

import java.lang.ref.WeakReference;

/**
 * Hosts the terminal setup wizard. Fades the root layout in and out and
 * disables the default activity transitions so the fade owns the open/close
 * animation completely.
 */
public class WizardActivity extends AppCompatActivity {

    public static final String EXTRA_WIZARD_TYPE = "wizard_type";

    private static final long FADE_IN_DURATION_MS = 300;
    private static final long FADE_OUT_DURATION_MS = 250;

    /**
     * Shared by all instances. Set in onCreate, and cleared in onDestroy or finishSilently.
     */
    private static boolean showing = false;
    /**
     * Weak so this static field does not keep a destroyed activity alive. get() can return null
     * once the activity has been collected.
     */
    private static WeakReference<WizardActivity> currentInstance = null;

    private View wizardRootLayout;
    private boolean isClosing = false;

    public static void start(@NonNull Activity sourceActivity, @NonNull WizardType wizardType) {
        Intent intent = new Intent(sourceActivity, WizardActivity.class);
        intent.putExtra(EXTRA_WIZARD_TYPE, wizardType.name());
        sourceActivity.startActivity(intent);
        suppressTransition(sourceActivity);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so isShowing reports true from the very start of creation.
        showing = true;
        currentInstance = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
        suppressTransition(this);
        setContentView(R.layout.activity_terminal_wizard);

        wizardRootLayout = findViewById(R.id.wizard_root_layout);
        animateScrimIn();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points to this instance, so a newer wizard's state and reference
        // survive.
        if (currentInstance != null && currentInstance.get() == this) {
            showing = false;
            currentInstance = null;
        }
        super.onDestroy();
    }

    /**
     * A second call while the fade is running is ignored. If the layout was never set up there is
     * nothing to fade, so the activity finishes at once.
     */
    @Override
    public void finish() {
        if (isClosing) {
            return;
        }

        if (wizardRootLayout == null) {
            super.finish();
            suppressTransition(this);
            return;
        }

        animateScrimOut();
    }

    private void animateScrimIn() {
        wizardRootLayout.setAlpha(0f);
        wizardRootLayout.animate()
                .alpha(1f)
                .setDuration(FADE_IN_DURATION_MS)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * isClosing is set before the animation so later finish calls return early. The real finish
     * happens only in the end action, 250 ms later.
     */
    private void animateScrimOut() {
        isClosing = true;
        wizardRootLayout.animate()
                .alpha(0f)
                .setDuration(FADE_OUT_DURATION_MS)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> {
                    suppressTransition(this);
                    // Calls super.finish because the overridden finish would see isClosing and
                    // return without finishing.
                    super.finish();
                })
                .start();
    }

    @SuppressWarnings("deprecation")
    private static void suppressTransition(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
        } else {
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Static query used by other parts of the app to detect whether the wizard
     * is currently showing.
     */
    public static boolean isShowing() {
        return showing;
    }

    /**
     * Tears down the wizard activity without firing any success/failure hooks.
     */
    public static void closeSilentlyIfShowing() {
        if (!showing || currentInstance == null) {
            return;
        }
        WizardActivity instance = currentInstance.get();
        if (instance != null && !instance.isFinishing()) {
            instance.finishSilently();
        }
    }

    /**
     * Skips the fade. Setting isClosing makes any later finish call do nothing, and showing is
     * cleared at once instead of waiting for onDestroy.
     */
    private void finishSilently() {
        isClosing = true;
        showing = false;
        suppressTransition(this);
        super.finish();
    }
}

package com.lanvozo.sfsidebarapplication.wizard;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Per-vendor wizard flow. The host fragment ({@link BaseWizardFragment})
 * delegates back-navigation, dismissal and completion decisions to whichever
 * controller matches the chosen {@link WizardType}.
 */
public interface WizardController {
    /**
     * startWizard is called once by the host after theming. The success, failure and dismiss hooks
     * run before the host finishes the activity.
     */
    void startWizard();
    void onBack();
    void onWizardDismiss(@NonNull Context context);
    void onWizardSuccess(@NonNull Context context);
    void onWizardFailure(@NonNull Context context);
    void advanceTo(@NonNull String stepName);
    void advanceTo(@NonNull String stepName, @Nullable Bundle arguments);
}

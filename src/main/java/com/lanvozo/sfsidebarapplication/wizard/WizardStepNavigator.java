package com.lanvozo.sfsidebarapplication.wizard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contract between a {@link BaseWizardFragment} host and the wizard steps
 * running inside it. Steps call back through this interface to move to
 * another step or signal completion/failure.
 */
public interface WizardStepNavigator {
    /**
     * The host forwards these calls to its controller and ignores them until the controller
     * exists.
     */
    void advanceTo(@NonNull String stepName);
    void advanceTo(@NonNull String stepName, @Nullable Bundle arguments);
    void finishWizardSuccess();
    void finishWizardFailure();
}

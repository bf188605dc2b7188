package com.lanvozo.sfsidebarapplication.wizard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Each navigation call returns the fragment to show. The return is nullable, so callers must
 * handle null.
 */
public interface WizardStory {

    @Nullable
    Fragment advanceTo(@NonNull String stepName);

    @Nullable
    Fragment goBack();

    @Nullable
    Fragment current();

    boolean canGoBack();

    /**
     * Like {@link #advanceTo(String)} but lets the caller hand the next step
     * transient {@link Bundle} arguments.
     */
    @Nullable
    Fragment advanceTo(@NonNull String stepName, @Nullable Bundle arguments);
}

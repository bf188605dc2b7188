/*
 * Describes one wizard step by number, name and fragment class, and builds a new fragment instance
 * with merged arguments each time one is requested.
 */
package com.lanvozo.sfsidebarapplication.wizard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.sfsidebarapplication.wizard.common.BaseWizardStepFragment;

public class WizardStep {
    public final int number;
    public final String name;
    /**
     * The class needs a public no-argument constructor, which createFragment calls reflectively.
     */
    private final Class<? extends BaseWizardStepFragment> fragmentClass;
    private final Bundle defaultArguments;

    public WizardStep(int number, String name, Class<? extends BaseWizardStepFragment> fragmentClass) {
        this(number, name, fragmentClass, null);
    }

    public WizardStep(int number, String name, Class<? extends BaseWizardStepFragment> fragmentClass, Bundle defaultArguments) {
        this.number = number;
        this.name = name;
        this.fragmentClass = fragmentClass;
        this.defaultArguments = defaultArguments;
    }

    @NonNull
    public BaseWizardStepFragment createFragment() {
        return createFragment(null);
    }

    @NonNull
    public BaseWizardStepFragment createFragment(@Nullable Bundle overrideArguments) {
        try {
            BaseWizardStepFragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
            Bundle bundle = new Bundle();
            if (defaultArguments != null) {
                bundle.putAll(defaultArguments);
            }
            if (overrideArguments != null) {
                bundle.putAll(overrideArguments);
            }
            if (!bundle.isEmpty()) {
                fragment.setArguments(bundle);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to create fragment for step: " + name, e);
        }
    }
}

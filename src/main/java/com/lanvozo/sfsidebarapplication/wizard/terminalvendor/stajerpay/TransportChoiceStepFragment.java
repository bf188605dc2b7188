/*
 * Shows three transport options, each of which sends the wizard to the setup step for that
 * transport. Nothing is stored here; the choice lives only in the step name passed to the
 * navigator.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.stajerpay;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.BaseWizardStepFragment;

public class TransportChoiceStepFragment extends BaseWizardStepFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizardstep_sp_transport_choice;
    }

    @Override
    protected void onStepReady() {
        // Wi-Fi leads to WIFI_SETUP, USB to USB_IDENTITY, and dock to DOCK_IDENTITY.
        requireView().findViewById(R.id.transport_wifi_option).setOnClickListener(v -> advanceTo("WIFI_SETUP"));
        requireView().findViewById(R.id.transport_usb_option).setOnClickListener(v -> advanceTo("USB_IDENTITY"));
        requireView().findViewById(R.id.transport_dock_option).setOnClickListener(v -> advanceTo("DOCK_IDENTITY"));
    }

    private void advanceTo(@NonNull String stepName) {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo(stepName);
        }
    }
}

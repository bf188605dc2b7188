/*
 * Searches for SimplePay terminals through the vendor. The search is aimed at the address from the
 * arguments or, without one, at the device's broadcast address. When devices are found it moves to
 * SELECT_TERMINAL. On error it opens the MESSAGE step with a retry of this search and a second
 * action that leads to manual IP entry.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay;

import android.os.Bundle;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

import java.util.List;

public class SearchSimplepayTerminalsStepFragment extends PassiveWizardStepFragment {

    public static final String STEP_NAME = "SEARCH_TERMINALS";
    /**
     * Set by EnterSimplepayIpStepFragment through argsAddress when the user types an address.
     */
    public static final String ARG_SEARCH_ADDRESS = "search_address";

    public static Bundle argsAddress(String address) {
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_ADDRESS, address);
        return args;
    }

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.simplepay_wizard_search_title);
        showProgress(R.string.simplepay_wizard_searching);

        Bundle args = getArguments();
        String address = args != null ? args.getString(ARG_SEARCH_ADDRESS) : null;
        // A missing or empty address falls back to the broadcast address, so a navigation here
        // without arguments still runs a search.
        if (address == null || address.isEmpty()) {
            address = DeviceInfo.getBroadcastAddress(requireContext());
        }

        SimplepayWifi.getInstance(requireContext()).search(address,
                new SimplepayWifi.TerminalDiscoveryListener() {
                    @Override
                    public void onDevicesFound(List<Terminal> devices) {
                        // Guards against a reply that arrives after the fragment is detached, so
                        // no navigation starts from a step that is no longer shown.
                        if (!isAdded()) return;
                        WizardStepNavigator navigator = getNavigator();
                        if (navigator != null) {
                            navigator.advanceTo("SELECT_TERMINAL");
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        if (!isAdded()) return;
                        WizardStepNavigator navigator = getNavigator();
                        if (navigator != null) {
                            // After the message come this search as the retry target and the IP
                            // entry step, followed by a null string label and a label resource for
                            // the IP entry action.
                            navigator.advanceTo("MESSAGE",
                                    MessageWizardStepFragment.args(
                                            R.string.simplepay_wizard_search_failed,
                                            SearchSimplepayTerminalsStepFragment.STEP_NAME,
                                            EnterSimplepayIpStepFragment.STEP_NAME,
                                            null,
                                            R.string.simplepay_wizard_enter_ip_action));
                        }
                    }
                });
    }
}

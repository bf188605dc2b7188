/*
 * Builds the terminal picker from the list held by the shared SimplepayWifi singleton and writes
 * the tapped terminal back to that same singleton before moving on. Navigation to other steps goes
 * only through the navigator, using step names. The list view is optional: if the layout has no
 * list, only the title, message and rescan action are set up.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.simplepay;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.simplepay.SimplepayWifi;
import com.lanvozo.sfsidebarapplication.ui.bankservices.BankTerminalAdapter;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;

/**
 * Wizard step: lists the Simplepay terminals found by the scan and lets the
 * user pick one, or go back and scan again.
 */
public class SelectSimplepayTerminalStepFragment extends ActiveWizardStepFragment {

    /**
     * Public name for this step; the navigation calls in this file pass other steps' names as
     * literal strings rather than constants.
     */
    public static final String STEP_NAME = "SELECT_TERMINAL";

    private RecyclerView terminalList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizardstep_simplepay_terminals;
    }

    @Override
    protected void bindViews(@NonNull View rootView) {
        super.bindViews(rootView);
        // Stays null when the layout lacks this id, which is why the setup below checks it first.
        terminalList = rootView.findViewById(R.id.wizard_step_terminal_list);
    }

    @Override
    protected void onInputStepReady() {
        setTitle(R.string.simplepay_wizard_select_title);
        setMessage(R.string.simplepay_wizard_select_message);
        // One shared instance for the app, so the terminals found by the earlier scan are read
        // from it here.
        SimplepayWifi vendor = SimplepayWifi.getInstance(requireContext());
        if (terminalList != null) {
            terminalList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            terminalList.setAdapter(new BankTerminalAdapter(vendor.getFoundTerminals(), terminal -> {
                // A tap can arrive after the fragment is detached, and the calls after this one
                // need an attached fragment.
                if (!isAdded()) return;
                // The choice is stored before advancing, so it is already in place when the next
                // step starts.
                vendor.setFoundTerminal(terminal);
                WizardStepNavigator navigator = getNavigator();
                if (navigator != null) {
                    navigator.advanceTo("ENTER_PAIRING_TOKEN");
                }
            }));
        }
        // Rescan returns to the search step rather than refreshing this list in place.
        bindTryAgain(R.string.simplepay_wizard_rescan, () -> {
            WizardStepNavigator navigator = getNavigator();
            if (navigator != null) {
                navigator.advanceTo("SEARCH_TERMINALS");
            }
        });
    }
}

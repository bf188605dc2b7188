/*
 * Runs one terminal setup wizard for a vendor: startWizard takes the vendor's step story, shows
 * its first fragment and sets the header title, then onBack and advanceTo move through the story
 * and refresh the back button. A missing vendor, story or first step ends the wizard at once. The
 * outcome callbacks apply the vendor's terminal and notify the setup listener held by
 * TerminalVendorManager, and a dismiss counts as success when the focused vendor already has a
 * working setup.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorSetupListener;
import com.lanvozo.sfsidebarapplication.wizard.BaseWizardFragment;
import com.lanvozo.sfsidebarapplication.wizard.WizardController;
import com.lanvozo.sfsidebarapplication.wizard.WizardStory;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

public class TerminalWizardController implements WizardController {
    private final TerminalVendor vendor;
    /**
     * Stays null until startWizard obtains a story; onBack and advanceTo do nothing while it is
     * null.
     */
    private WizardStory wizardStory;
    private final BaseWizardFragment baseWizardFragment;
    public TerminalWizardController(TerminalVendor vendor, BaseWizardFragment baseWizardFragment) {
        this.baseWizardFragment = baseWizardFragment;
        this.vendor = vendor;
    }

    @Override
    public void startWizard() {
        if(vendor == null){
            baseWizardFragment.finishWizard();
            return;
        }
        // Cleared before the story is built because the steps pass pending address, terminal and
        // response through it, so values from an earlier run are not read by the new steps.
        SfStockWizardContext.clear();
        wizardStory = vendor.getTerminalSetupStory();
        if(wizardStory == null){
            baseWizardFragment.finishWizard();
            return;
        }
        // current() puts the story on its first step with empty history, so a restart never offers
        // a back step.
        Fragment first = wizardStory.current();
        if(first == null){
            baseWizardFragment.finishWizard();
            return;
        }
        // The vendor title is set after the first step is shown; its back flag is false, which
        // matches the empty history.
        baseWizardFragment.showStep(first, false);
        updateShellForVendor();
    }

    @Override
    public void onBack() {
        if(wizardStory == null) return;

        // Null when history is empty; then the screen and the back button stay as they are.
        Fragment prev = wizardStory.goBack();
        if(prev != null){
            baseWizardFragment.showStep(prev, false);
            updateBackButton();
        }
    }

    @Override
    public void advanceTo(String stepName) {
        advanceTo(stepName, null);
    }

    @Override

    public void advanceTo(String stepName, Bundle args) {
        if(wizardStory == null) return;

        // An unknown step name yields null, which leaves the current fragment on screen and the
        // back button unchanged.
        Fragment next = wizardStory.advanceTo(stepName, args);
        if(next != null){
            baseWizardFragment.showStep(next, false);
            updateBackButton();
        }
    }

    public boolean canGoBack(){
        return wizardStory != null && wizardStory.canGoBack();
    }

    private void updateShellForVendor(){
        // Two vendor names can map to one title, as the paired cases show; any name not listed
        // falls to the default title. All branches pass false for both flags.
        switch (vendor.getVendorName()) {
            case "stajerpay-terminal", "stajerpay-local": {
                baseWizardFragment.updateShell("StajerPay", false, false);
                break;
            }
            case "simplepay-wifi", "simplepay-cable": {
                baseWizardFragment.updateShell("SimplePay", false, false);
                break;
            }
            case "otp-cable": {
                baseWizardFragment.updateShell("OTP", false, false);
                break;
            }
            case "hellopay-cable": {
                baseWizardFragment.updateShell("Hellopay", false, false);
                break;
            }
            case "fiskalpro-websocket": {
                baseWizardFragment.updateShell("FiskalPro", false, false);
                break;
            }
            case "novopayment-wifi": {
                baseWizardFragment.updateShell("Novopayment", false, false);
                break;
            }
            case "paynance-http": {
                baseWizardFragment.updateShell("Paynance", false, false);
                break;
            }
            default: {
                baseWizardFragment.updateShell("Varázsló", false, false);
            }
        }
    }

    private void updateBackButton(){
        // Reads the story's history, so after advancing from the first step it is true and after
        // going back to the first step it is false.
        boolean canBack = canGoBack();
        // Only the back flag varies here; the title argument is null and the last flag is always
        // false.
        baseWizardFragment.updateShell(null, canBack, false);
    }

    @Override
    public void onWizardSuccess(Context context){
        if(vendor != null){
            // Runs before the listener is told, so the vendor's terminal is applied by the time
            // the listener hears of success.
            vendor.applyTerminalFromPreferences();
        }
        TerminalVendorManager manager = TerminalVendorManager.getInstance(context);
        TerminalVendorSetupListener l = manager.getSetupListener();
        // With no listener registered, success is still applied to the vendor but nobody is
        // notified.
        if(l != null) l.onSuccess();
    }

    @Override
    public void onWizardFailure(Context context){
        TerminalVendorManager manager = TerminalVendorManager.getInstance(context);
        TerminalVendorSetupListener l = manager.getSetupListener();
        if(l != null) l.onFailure();
    }

    @Override
    public void onWizardDismiss(Context context){
        TerminalVendorManager manager = TerminalVendorManager.getInstance(context);
        TerminalVendor focused = manager.getFocusedVendor();
        // A dismissed wizard is reported as success only when the focused vendor already has a
        // working setup; otherwise no listener call is made, neither success nor failure.
        if(focused != null && focused.hasWorkingSetup()){
            onWizardSuccess(context);
        }

    }
}

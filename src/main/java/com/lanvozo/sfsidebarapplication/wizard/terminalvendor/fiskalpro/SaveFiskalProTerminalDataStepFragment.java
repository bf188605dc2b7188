/*
 * Final step: merges the server response's "terminal" object into the pending terminal, writes its
 * fields to preferences and finishes the wizard with success. A missing terminal or response, or
 * any exception while merging or saving, shows a message whose retry runs this step again.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.fiskalpro;

import android.content.SharedPreferences;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

import org.json.JSONObject;

public class SaveFiskalProTerminalDataStepFragment extends PassiveWizardStepFragment {

    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.sf_wizard_step_save_title);
        showProgress(R.string.sf_wizard_saving_data);

        Terminal terminal = SfStockWizardContext.getPendingTerminal();
        // Read from the shared wizard context, which the controller clears at start, so null means
        // no response was stored in this run.
        JSONObject response = SfStockWizardContext.getLastTerminalResponse();
        if(terminal == null || response == null){
            showSaveFailed();
            return;
        }

        try {
            // getJSONObject throws when "terminal" is absent or not an object; the catch below
            // turns that into the retry message.
            JSONObject responseTerminal = response.getJSONObject("terminal");
            // optString falls back to the current value when a key is absent, so a response
            // without "hid" keeps the terminal's existing hid.
            terminal.setTid(responseTerminal.optString("tid", terminal.getTid()));
            terminal.setHid(responseTerminal.optString("hid", terminal.getHid()));
            terminal.setHwType(responseTerminal.optString("hw_type", terminal.getHwType()));
            terminal.setCompany(responseTerminal.optString("company", terminal.getCompany()));
            terminal.setAddress(responseTerminal.optString("address", terminal.getAddress()));
            terminal.setProvider(responseTerminal.optString("provider", terminal.getProvider()));

            SharedPreferences.Editor editor = SfStockWizardContext.preferences(requireContext()).edit();
            editor.putString("cardpayment_TID", terminal.getTid());
            editor.putString("cardpayment_hid", terminal.getHid());
            editor.putString("cardpayment_hw_type", terminal.getHwType());
            editor.putString("cardpayment_company", terminal.getCompany());
            editor.putString("cardpayment_company_address", terminal.getAddress());
            editor.putString("cardpayment_provider", terminal.getProvider());
            // The IP address is not taken from the response; it keeps the address on the pending
            // terminal.
            editor.putString("cardpayment_address", terminal.getIpAddress());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();

            WizardStepNavigator navigator = getNavigator();
            // Success is reported only after all fields are queued for saving; with no navigator
            // the step stays on its progress view.
            if(navigator != null) navigator.finishWizardSuccess();
        } catch (Exception e){
            showSaveFailed();
        }
    }

    private void showSaveFailed(){
        WizardStepNavigator navigator = getNavigator();
        if(navigator != null){
            navigator.advanceTo("MESSAGE",
                    MessageWizardStepFragment.args(R.string.sf_wizard_fetch_failed, "SAVE_FISKALPRO_DATA"));
        }
    }
}

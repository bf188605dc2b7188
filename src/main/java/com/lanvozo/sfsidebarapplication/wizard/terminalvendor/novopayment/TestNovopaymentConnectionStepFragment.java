/*
 * Tests the card terminal connection on a background thread and either finishes the wizard or
 * sends the user back to IP entry. The Novopayment instance's test result string decides the
 * outcome: only text starting with Sikeres counts as success. Null or any other text opens the
 * MESSAGE step, whose retry leads to ENTER_NOVOPAYMENT_IP.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.novopayment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment.Novopayment;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.MessageWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.common.PassiveWizardStepFragment;

public class TestNovopaymentConnectionStepFragment extends PassiveWizardStepFragment {
    @Override
    protected void onPassiveStepReady() {
        setTitle(R.string.novopayment_wizard_testing_title);
        showProgress(R.string.novopayment_wizard_testing_connection);
        // The context is taken on the main thread before the worker starts, because requireContext
        // would throw if called after the fragment detaches.
        final Context context = requireContext();
        new Thread(() -> {
            String result = Novopayment.getInstance(context).test();
            // This is checked once on the worker to skip posting at all, and again inside the post
            // because the fragment can detach while the message waits in the main queue.
            if (!isAdded()) return;
            // The result is handed to the main looper, since navigation has to run on the UI
            // thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isAdded()) handleTestResult(result);
            });
        }, "NovopaymentWizardTest").start();
    }

    private void handleTestResult(String result) {
        // This is a prefix match, so any text following the success word is ignored.
        if (result != null && result.startsWith("Sikeres")) {
            WizardStepNavigator navigator = getNavigator();
            if (navigator != null) navigator.finishWizardSuccess();
            return;
        }
        WizardStepNavigator navigator = getNavigator();
        if (navigator == null) return;
        navigator.advanceTo("MESSAGE",
                MessageWizardStepFragment.args(R.string.novopayment_wizard_connection_failed, "ENTER_NOVOPAYMENT_IP"));
    }
}

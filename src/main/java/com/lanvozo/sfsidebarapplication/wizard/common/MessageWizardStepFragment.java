/*
 * Shows a message step that is set up entirely by its arguments Bundle. The static args builders
 * write the keys, and when the step is ready applyMessageFromArguments reads them back. It sets a
 * fixed title and the message, links try-again to a retry step, and links do-action either to
 * another step or to ending the wizard. Every button tap goes through the parent navigator, so
 * without one the taps do nothing.
 */
package com.lanvozo.sfsidebarapplication.wizard.common;

import android.os.Bundle;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;

public class MessageWizardStepFragment extends ActiveWizardStepFragment
{
    public static final String STEP_NAME = "MESSAGE";

    /**
     * ARG_MESSAGE_TEXT and ARG_TRY_AGAIN_LABEL_RES are read but never written by the builders
     * here, so callers must put them into the Bundle directly.
     */
    public static final String ARG_MESSAGE_RES = "message_res";
    public static final String ARG_MESSAGE_TEXT = "message_text";
    public static final String ARG_RETRY_STEP = "retry_step";
    public static final String ARG_DO_ACTION_STEP = "do_action_step";
    public static final String ARG_DO_ACTION_LABEL = "do_action_label";
    public static final String ARG_DO_ACTION_LABEL_RES = "do_action_label_res";
    public static final String ARG_WIZARD_FINISH = "wizard_finish";
    public static final String WIZARD_FINISH_FAILURE = "failure";
    public static final String WIZARD_FINISH_SUCCESS = "success";
    public static final String ARG_TRY_AGAIN_LABEL_RES = "try_again_label_res";

    /**
     * Shorthand for a message with only a try-again button, or no button when retryStepName is
     * null.
     */
    public static Bundle args(int messageRes, String retryStepName)
    {
        return args(messageRes, retryStepName, null, null, 0);
    }

    public static Bundle args(int messageRes, String retryStepName, String doActionStepName,
                              String doActionLabel)
    {
        return args(messageRes, retryStepName, doActionStepName, doActionLabel, 0);
    }

    /**
     * Null strings and a zero label id are not stored, so the reader's defaults apply. For
     * example, doActionLabelRes 0 reads back as 0 and the text label is used instead.
     */
    public static Bundle args(int messageRes, String retryStepName, String doActionStepName,
                              String doActionLabel, int doActionLabelRes)
    {
        Bundle bundle = new Bundle();

        bundle.putInt(ARG_MESSAGE_RES, messageRes);
        if (retryStepName != null)
            bundle.putString(ARG_RETRY_STEP, retryStepName);
        if (doActionStepName != null)
            bundle.putString(ARG_DO_ACTION_STEP, doActionStepName);
        if (doActionLabel != null)
            bundle.putString(ARG_DO_ACTION_LABEL, doActionLabel);
        if (doActionLabelRes != 0)
            bundle.putInt(ARG_DO_ACTION_LABEL_RES, doActionLabelRes);
        return bundle;
    }

    /**
     * Failure bundle with no retry step. Its do-action becomes a close button that ends the wizard
     * as a failure.
     */
    public static Bundle argsWizardFailure(int messageRes)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MESSAGE_RES, messageRes);
        bundle.putString(ARG_WIZARD_FINISH, WIZARD_FINISH_FAILURE);
        return bundle;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_wizardstep_message;
    }

    @Override
    protected void onStepReady()
    {
        onMessageStepReady();
    }

    protected void onMessageStepReady()
    {
        // With no arguments nothing is set, not even the title.
        applyMessageFromArguments(getArguments());
    }

    protected void applyMessageFromArguments(Bundle args)
    {
        if (args == null)
            return;

        setTitle(R.string.sf_wizard_message_title);

        // A message resource takes priority over plain text. 0 means no resource was given, and
        // then the text is used if present.
        int messageRes = args.getInt(ARG_MESSAGE_RES, 0);
        if (messageRes != 0)
            setMessage(messageRes);
        else
        {
            String messageText = args.getString(ARG_MESSAGE_TEXT);
            if (messageText != null)
                setMessage(messageText);
        }

        String retryStep = args.getString(ARG_RETRY_STEP);
        if (retryStep != null)
        {
            // sp_wizard_retry is the label unless the arguments name another string.
            int tryAgainRes = args.getInt(ARG_TRY_AGAIN_LABEL_RES, R.string.sp_wizard_retry);
            bindTryAgain(tryAgainRes, () -> advanceTo(retryStep));
        }

        String doActionStep = args.getString(ARG_DO_ACTION_STEP);
        if (doActionStep != null)
        {
            int doActionLabelRes = args.getInt(ARG_DO_ACTION_LABEL_RES, 0);
            String doActionLabel = args.getString(ARG_DO_ACTION_LABEL);
            // A label resource takes priority over a text label. A step with neither label gets no
            // button at all.
            if (doActionLabelRes != 0)
                bindDoAction(doActionLabelRes, () -> advanceTo(doActionStep));
            else if (doActionLabel != null)
                bindDoAction(doActionLabel, () -> advanceTo(doActionStep));
        }

        String wizardFinish = args.getString(ARG_WIZARD_FINISH);
        // This runs after the step binding, so a finish mode replaces any do-action label and
        // listener set above.
        if (WIZARD_FINISH_FAILURE.equals(wizardFinish))
            bindDoAction(R.string.wizard_close, this::finishWizardFailure);
        else if (WIZARD_FINISH_SUCCESS.equals(wizardFinish))
            bindDoAction(R.string.sp_wizard_finish, this::finishWizardSuccess);
    }

    private void finishWizardFailure()
    {
        // Does nothing when there is no parent navigator. The same applies to the two methods
        // below.
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null)
            navigator.finishWizardFailure();
    }

    private void finishWizardSuccess()
    {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null)
            navigator.finishWizardSuccess();
    }

    private void advanceTo(String stepName)
    {
        WizardStepNavigator navigator = getNavigator();
        if (navigator != null)
            navigator.advanceTo(stepName);
    }
}

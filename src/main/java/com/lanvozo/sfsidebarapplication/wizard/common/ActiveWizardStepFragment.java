/*
 * Adds an input field, a clear button and two action buttons (do-action and try-again) on top of
 * the base step screen. bindViews lets the base class find its views first, then looks up its own
 * and tints the input in StajerPay blue or black depending on the focused terminal vendor.
 * onStepReady passes control to the onInputStepReady hook, and subclasses set up the buttons
 * through bindDoAction and bindTryAgain. Every method here checks its view for null first, so a
 * subclass layout that leaves out a view still works.
 */
package com.lanvozo.sfsidebarapplication.wizard.common;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvozo.sfsidebarapplication.R;

public abstract class ActiveWizardStepFragment extends BaseWizardStepFragment
{
    protected MaterialButton doActionButton;
    protected MaterialButton tryAgainButton;
    protected TextInputLayout inputLayout;
    protected TextInputEditText inputView;
    protected ImageButton inputClearButton;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_wizardstep_active;
    }

    @Override
    protected void bindViews(View rootView)
    {
        super.bindViews(rootView);
        doActionButton = rootView.findViewById(R.id.wizard_step_do_action);
        tryAgainButton = rootView.findViewById(R.id.wizard_step_try_again);
        inputLayout = rootView.findViewById(R.id.wizard_step_input_layout);
        inputView = rootView.findViewById(R.id.wizard_step_input);
        inputClearButton = rootView.findViewById(R.id.wizard_step_input_clear);

        // The colour is worked out once per bind and shared by the outline, the hint and the text.
        // It is safe to call requireContext here because bindViews runs from onViewCreated.
        int colorIns = ContextCompat.getColor(requireContext(), (usesStajerPayTheme() ? R.color.stajerpay_blue : R.color.black));

        if (inputLayout != null)
        {
            // The hint setters take a ColorStateList, so the single colour is wrapped, giving the
            // same tint in every state (focused, unfocused, disabled).
            ColorStateList colorStateList = ColorStateList.valueOf(colorIns);

            inputLayout.setBoxStrokeColor(colorIns);
            inputLayout.setDefaultHintTextColor(colorStateList);
            inputLayout.setHintTextColor(colorStateList);
        }

        if (inputView != null)
        {
            inputView.setTextColor(colorIns);
            inputView.setHintTextColor(colorIns);
        }

        if (inputClearButton != null)
            inputClearButton.setOnClickListener(v -> clearInput());

    }

    @Override
    protected void onStepReady()
    {
        // Subclasses that override onStepReady themselves, as the message and passive steps do,
        // skip this hook.
        onInputStepReady();
    }

    protected void onInputStepReady()
    {
        /* Do nothing */
    }

    /**
     * A null or empty label hides the button and removes its listener, so the same call both shows
     * and takes away the action. A non-empty label with a null action shows a button that does
     * nothing when tapped.
     */
    protected void bindDoAction(CharSequence label, Runnable action)
    {
        if (doActionButton == null)
            return;
        if (label == null || label.length() == 0)
        {
            doActionButton.setVisibility(View.GONE);
            doActionButton.setOnClickListener(null);
            return;
        }
        doActionButton.setText(label);
        doActionButton.setOnClickListener(action == null ? null : v -> action.run());
        doActionButton.setVisibility(View.VISIBLE);
    }

    /**
     * getString resolves the label from resources, so labelRes has to be a valid string id.
     */
    protected void bindDoAction(int labelRes, Runnable action)
    {
        bindDoAction(getString(labelRes), action);
    }

    protected void bindTryAgain(CharSequence label, Runnable action)
    {
        if (tryAgainButton == null)
            return;
        if (label == null || label.length() == 0)
        {
            tryAgainButton.setVisibility(View.GONE);
            tryAgainButton.setOnClickListener(null);
            return;
        }
        tryAgainButton.setText(label);
        tryAgainButton.setOnClickListener(action == null ? null : v -> action.run());
        tryAgainButton.setVisibility(View.VISIBLE);
    }

    protected void bindTryAgain(int labelRes, Runnable action)
    {
        bindTryAgain(getString(labelRes), action);
    }

    protected void clearActions()
    {
        // Both buttons are hidden and their click listeners removed, which is how a loading state
        // drops any earlier actions.
        bindDoAction((CharSequence) null, null);
        bindTryAgain((CharSequence) null, null);
    }

    protected void setInputHint(CharSequence hint)
    {
        if (inputLayout == null)
            return;
        // A null hint becomes an empty string, which clears the floating label instead of leaving
        // the old one.
        inputLayout.setHint(hint == null ? "" : hint);
    }

    protected void setInputHint(int hintRes)
    {
        setInputHint(getString(hintRes));
    }

    protected void clearInput()
    {
        if (inputView != null)
        {
            inputView.setText("");
            // The focus goes back to the field so the user can type again straight away.
            inputView.requestFocus();
        }
    }
}

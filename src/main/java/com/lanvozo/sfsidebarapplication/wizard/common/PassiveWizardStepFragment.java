/*
 * Builds a step whose body is a content container below the standard header and buttons.
 * onStepReady is final: it always shows the container and then calls onPassiveStepReady, so
 * subclasses cannot skip that setup. showProgress clears the icon and the buttons, sets the
 * message, and fills the container with an indeterminate spinner tinted for the focused vendor.
 */
package com.lanvozo.sfsidebarapplication.wizard.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lanvozo.sfsidebarapplication.R;

public abstract class PassiveWizardStepFragment extends ActiveWizardStepFragment
{
    protected FrameLayout contentContainer;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_wizardstep_passive;
    }

    @Override
    protected void bindViews(View rootView)
    {
        super.bindViews(rootView);
        contentContainer = rootView.findViewById(R.id.wizard_step_content_container);
    }

    @Override
    protected final void onStepReady()
    {
        // The container is shown before the hook runs, so the hook can hide it again.
        setContentContainerVisible(true);
        onPassiveStepReady();
    }

    protected void setContentContainerVisible(boolean visible)
    {
        if (contentContainer != null)
            contentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected abstract void onPassiveStepReady();

    protected void showLoadingState()
    {
        setIconVisible(false);
        clearActions();
    }

    protected void showProgress(int messageRes)
    {
        showProgress(getString(messageRes));
    }

    protected void showProgress(CharSequence message)
    {
        // The icon is hidden and the buttons are removed, so only the message and the spinner stay
        // visible.
        showLoadingState();
        setMessage(message);
        if (contentContainer == null)
            return;
        // Removing earlier children keeps repeated calls from stacking several spinners.
        contentContainer.removeAllViews();
        ProgressBar progressBar = createWizardProgressBar();
        contentContainer.addView(progressBar);
        setContentContainerVisible(true);
    }

    protected ProgressBar createWizardProgressBar()
    {
        ProgressBar progressBar = new ProgressBar(requireContext());
        progressBar.setIndeterminate(true);

        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null)
        {
            // mutate gives this bar its own drawable state, so the tint does not spread to other
            // bars that share it. wrap allows tinting on older platform versions.
            Drawable wrappedDrawable = DrawableCompat.wrap(indeterminateDrawable.mutate());
            DrawableCompat.setTint(wrappedDrawable,
                    ContextCompat.getColor(requireContext(), (usesStajerPayTheme() ? R.color.stajerpay_orange : R.color.sfprimary)));
            progressBar.setIndeterminateDrawable(wrappedDrawable);
        }

        return progressBar;
    }
}

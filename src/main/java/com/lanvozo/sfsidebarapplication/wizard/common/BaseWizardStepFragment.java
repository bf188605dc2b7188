/*
 * Base of every wizard step screen. It inflates the layout from getLayoutId, then onViewCreated
 * binds the icon, title and message views, colours the title and message by vendor, and only then
 * calls onStepReady. Because of this order, a subclass's setup always finds its views bound and
 * its default colours applied. The helper methods hide a view when its text is null or empty, find
 * the navigator through the parent fragment, and read trimmed text from an input field.
 */
package com.lanvozo.sfsidebarapplication.wizard.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;

public abstract class BaseWizardStepFragment extends Fragment
{
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView messageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inf, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inf.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before colours and step setup, since both of those read the fields set
        // here.
        bindViews(view);
        // Colours are applied before onStepReady, so a subclass can still change them in its hook.
        applyVendorTextColors();
        onStepReady();
    }

    protected abstract int getLayoutId();

    /**
     * Subclasses that override this call super first, so these fields are filled before their own
     * lookups run.
     */
    protected void bindViews(View rootView)
    {
        iconView = rootView.findViewById(R.id.wizard_step_icon);
        titleView = rootView.findViewById(R.id.wizard_step_title);
        messageView = rootView.findViewById(R.id.wizard_step_message);
    }

    protected abstract void onStepReady();

    /**
     * The icon is also made visible, which undoes an earlier setIconVisible(false).
     */
    protected void setIcon(int drawableRes)
    {
        if (iconView != null)
        {
            iconView.setImageResource(drawableRes);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    protected void setIconVisible(boolean visible)
    {
        if (iconView != null)
            iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setTitle(CharSequence title)
    {
        if (titleView == null)
            return;
        // A null or empty title hides the view rather than showing a blank line. setMessage
        // follows the same rule.
        if (title == null || title.length() == 0)
        {
            titleView.setVisibility(View.GONE);
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    protected void setTitle(int titleRes)
    {
        // Converts the resource id to text and then applies the CharSequence rules.
        setTitle(getString(titleRes));
    }

    protected void setMessage(CharSequence message)
    {
        if (messageView == null)
            return;
        if (message == null || message.length() == 0)
        {
            messageView.setVisibility(View.GONE);
            return;
        }
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    protected void setMessage(int messageRes)
    {
        setMessage(getString(messageRes));
    }

    @Nullable
    protected WizardStepNavigator getNavigator()
    {
        // A navigator exists only when this step is a child fragment of a fragment that implements
        // WizardStepNavigator. Otherwise the method returns null and callers skip the navigation.
        Fragment parent = getParentFragment();
        if (parent instanceof WizardStepNavigator)
            return (WizardStepNavigator) parent;
        return null;
    }

    protected String textOf(TextInputEditText editText)
    {
        // Returns an empty string for a missing field or missing text. The result is trimmed, so "
        // abc " gives "abc".
        if (editText == null || editText.getText() == null)
            return "";
        return editText.getText().toString().trim();
    }

    protected boolean usesStajerPayTheme()
    {
        // requireContext throws when the fragment is not attached, so this is only called while
        // the view is being set up or used.
        TerminalVendor terminalVendor = TerminalVendorManager.getInstance(requireContext()).getFocusedVendor();
        if (terminalVendor == null)
            return false;
        // Only two vendor names switch on the StajerPay colours. Putting the constant first means
        // a null vendor name gives false.
        return "stajerpay-terminal".equals(terminalVendor.getVendorName())
                || "stajerpay-local".equals(terminalVendor.getVendorName());
    }

    private void applyVendorTextColors()
    {
        // White for StajerPay and black otherwise, so the title and message contrast with that
        // vendor's theme.
        int color = ContextCompat.getColor(requireContext(), (usesStajerPayTheme() ? R.color.white : R.color.black));

        if (titleView != null)
            titleView.setTextColor(color);
        if (messageView != null)
            messageView.setTextColor(color);
    }
}

/*
 * Hosts an onboarding wizard. It inflates a fixed shell, builds a WizardController from the wizard
 * type named in the activity intent, and lets that controller drive steps through showStep and
 * updateShell. Step fragments call back through the WizardStepNavigator methods, which forward to
 * the controller and then finish the activity. After a successful finish, a popup is also shown on
 * the main activity once the wizard has closed.
 */
package com.lanvozo.sfsidebarapplication.wizard;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendor;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.TerminalVendorManager;
import com.lanvozo.sfsidebarapplication.ui.popup.SFPopUpManager;
import com.lanvozo.sfsidebarapplication.wizard.terminalvendor.TerminalWizardController;

/**
 * Base host for onboarding wizards. Owns the shell (header, content container)
 * and delegates navigation to a {@link WizardController} chosen by
 * {@link WizardType}. Vendor-specific wizards add their own step fragments and
 * call back into this host via the {@link WizardStepNavigator} methods.
 *
 * Content swaps run through a child {@link FragmentManager}.
 */
public class BaseWizardFragment extends Fragment implements WizardStepNavigator {

    /**
     * The popup waits 350 ms, which is longer than the 250 ms fade-out WizardActivity runs in
     * finish, so the popup appears after the wizard has faded.
     */
    private static final long SUCCESS_POPUP_DELAY_MS = 350;

    /**
     * Null until onViewCreated. The navigation methods check for null, so calls that arrive before
     * then do nothing.
     */
    private WizardController wizardController;

    private TextView titleTextView;
    private ImageButton backButton;
    private ImageButton closeButton;
    private FrameLayout contentContainer;
    private MaterialButton primaryButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Step swaps in the content container happen without fragment transitions.
        setEnterTransition(null);
        setExitTransition(null);
        setReenterTransition(null);
        setReturnTransition(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wizard_base, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButton = view.findViewById(R.id.back_button);
        closeButton = view.findViewById(R.id.wizard_close_button);
        titleTextView = view.findViewById(R.id.wizard_title);
        contentContainer = view.findViewById(R.id.wizard_content_container);
        primaryButton = view.findViewById(R.id.wizard_primary_button);

        closeButton.setOnClickListener(v -> dismissWizard());
        backButton.setOnClickListener(v -> onBackPressed());

        // Order matters here. applyVendorTheme reads wizardController, and startWizard may already
        // show a step or update the shell, so the views and the theme are set up before it runs.
        WizardType wizardType = resolveWizardType();
        wizardController = wizardType.createController(this, requireContext());

        applyVendorTheme(view);
        wizardController.startWizard();
    }

    /**
     * A missing extra and an unknown name both fall back to BANKCARD_WIZARD. For example, "FOO"
     * makes valueOf throw IllegalArgumentException, which is caught below.
     */
    private WizardType resolveWizardType() {
        String name = requireActivity().getIntent()
                .getStringExtra(WizardActivity.EXTRA_WIZARD_TYPE);
        if (name == null) {
            return WizardType.BANKCARD_WIZARD;
        }
        try {
            return WizardType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return WizardType.BANKCARD_WIZARD;
        }
    }

    /**
     * Only terminal wizards whose focused vendor matches usesStajerPayTheme get the blue
     * background and the orange title, icons and primary button. Every other wizard keeps the
     * layout's defaults.
     */
    private void applyVendorTheme(View view) {
        if (!(wizardController instanceof TerminalWizardController)) {
            return;
        }

        TerminalVendor vendor = TerminalVendorManager
                .getInstance(requireContext())
                .getFocusedVendor();
        if (!usesStajerPayTheme(vendor)) {
            return;
        }

        view.setBackgroundResource(R.drawable.bg_wizard_half_rounded);
        view.setBackgroundTintList(ContextCompat.getColorStateList(
                requireContext(), R.color.stajerpay_blue));

        int orange = ContextCompat.getColor(requireContext(), R.color.stajerpay_orange);

        ColorStateList orangeColorList = ColorStateList.valueOf(orange);

        titleTextView.setTextColor(orange);

        ImageViewCompat.setImageTintList(backButton, orangeColorList);
        ImageViewCompat.setImageTintList(closeButton, orangeColorList);

        if (primaryButton != null) {
            primaryButton.setBackgroundTintList(orangeColorList);
        }
    }

    /**
     * Replaces whatever is in the content container. The transaction and the back-stack entry are
     * both tagged with the fragment's simple class name, so two steps of the same class share a
     * tag. Does nothing once this fragment is detached.
     */
    public void showStep(@NonNull Fragment fragment, boolean addToBackStack) {
        if (fragment == null || !isAdded()) {
            return;
        }

        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction transaction = childManager.beginTransaction()
                .replace(
                        R.id.wizard_content_container,
                        fragment,
                        fragment.getClass().getSimpleName()
                );

        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        // Commits even after state has been saved, accepting that this swap can be lost on restore
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null title leaves the current text unchanged. The view fields are null before
     * onViewCreated, hence the checks.
     */
    public void updateShell(@Nullable String title, boolean backVisible, boolean nextEnabled) {
        if (titleTextView != null && title != null) {
            titleTextView.setText(title);
        }

        if (backButton != null) {
            backButton.setVisibility(backVisible ? View.VISIBLE : View.GONE);
        }

        if (primaryButton != null) {
            primaryButton.setEnabled(nextEnabled);
        }
    }

    /**
     * Guarded by isAdded because requireActivity throws when the fragment is no longer attached.
     */
    public void finishWizard() {
        if (isAdded()) {
            requireActivity().finish();
        }
    }

    @Override
    public void advanceTo(@NonNull String stepName) {
        if (wizardController != null) {
            wizardController.advanceTo(stepName);
        }
    }

    @Override
    public void advanceTo(@NonNull String stepName, @Nullable Bundle arguments) {
        if (wizardController != null) {
            wizardController.advanceTo(stepName, arguments);
        }
    }

    /**
     * The controller hook runs first, while requireContext still works, and only then is the
     * activity finished.
     */
    @Override
    public void finishWizardSuccess() {
        if (wizardController != null) {
            wizardController.onWizardSuccess(requireContext());
        }
        finishWizard();

        // Show the popup on the main activity after a short delay, once the wizard is closing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Fetches the main activity when the delay ends instead of using this fragment, which
            // is closing by then. The popup is skipped if that activity is absent or finishing.
            MainActivity act = MainApplication.MAIN_APPLICATION.getMainActivity();
            if (act == null || act.isFinishing()) return;
            new SFPopUpManager(act).showSuccess("",
                    act.getString(R.string.sp_wizard_setup_success));
        }, SUCCESS_POPUP_DELAY_MS);
    }

    @Override
    public void finishWizardFailure() {
        if (wizardController != null) {
            wizardController.onWizardFailure(requireContext());
        }
        finishWizard();
    }

    private void dismissWizard() {
        if (wizardController != null) {
            wizardController.onWizardDismiss(requireContext());
        }
        finishWizard();
    }

    private void onBackPressed() {
        if (wizardController != null) {
            wizardController.onBack();
        }
    }

    /**
     * Returns true only for the two vendor names listed. A null vendor keeps the default theme.
     */
    private boolean usesStajerPayTheme(@Nullable TerminalVendor vendor) {
        if (vendor == null) {
            return false;
        }

        return switch (vendor.getVendorName()) {
            case "stajerpay-terminal",
                 "stajerpay-local" -> true;
            default -> false;
        };
    }

}

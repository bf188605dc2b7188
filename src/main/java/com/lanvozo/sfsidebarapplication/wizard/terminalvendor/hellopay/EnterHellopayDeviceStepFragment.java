/*
 * Lets the user pick a USB serial device and saves it as the card payment address, then moves to
 * RESOLVE_TID. loadDevices fills the options from DeviceInfo. An empty list hides the input and
 * leaves only the rescan action. Otherwise the dropdown is filled, a previously saved address is
 * preselected, and continue is bound. selectedValue is cleared on every load so a choice from an
 * earlier scan is never reused.
 */
package com.lanvozo.sfsidebarapplication.wizard.terminalvendor.hellopay;

import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;
import com.lanvozo.sfsidebarapplication.misc.UsbSerialDeviceOption;
import com.lanvozo.sfsidebarapplication.wizard.WizardStepNavigator;
import com.lanvozo.sfsidebarapplication.wizard.common.ActiveWizardStepFragment;
import com.lanvozo.sfsidebarapplication.wizard.sfstock.SfStockWizardContext;

import java.util.ArrayList;
import java.util.List;

public class EnterHellopayDeviceStepFragment extends ActiveWizardStepFragment {

    /**
     * Kept in the same order as the dropdown labels, so a clicked position indexes straight into
     * this list.
     */
    private final List<UsbSerialDeviceOption> options = new ArrayList<>();
    private TextInputLayout deviceLayout;
    private MaterialAutoCompleteTextView deviceDropdown;
    /**
     * Option value to save; stays null until the user picks an entry or the saved address matches
     * an option.
     */
    private String selectedValue;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wizardstep_hellopay_device;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        deviceLayout = view.findViewById(R.id.wizard_step_device_layout);
        deviceDropdown = view.findViewById(R.id.wizard_step_device_dropdown);
    }

    @Override
    protected void onInputStepReady() {
        setTitle(R.string.hellopay_wizard_device_title);
        if (deviceLayout != null) {
            deviceLayout.setHint(getString(R.string.hellopay_wizard_device_hint));
        }
        loadDevices();
    }

    private void loadDevices() {
        // Rescan calls this method again, so the list and the selection are reset before the new
        // scan is added.
        options.clear();
        selectedValue = null;
        options.addAll(DeviceInfo.listUsbSerialDevices(requireContext()));
        if (options.isEmpty()) {
            setMessage(R.string.hellopay_wizard_device_none);
            setDeviceInputVisible(false);
            // Continue is bound with a null label and handler while no device exists.
            bindDoAction(null, null);
            bindTryAgain(R.string.hellopay_wizard_device_rescan, this::loadDevices);
            return;
        }
        setMessage(R.string.hellopay_wizard_device_message);
        setDeviceInputVisible(true);
        showOptions();
        bindDoAction(R.string.sp_wizard_continue, this::continueWithDevice);
        bindTryAgain(R.string.hellopay_wizard_device_rescan, this::loadDevices);
    }

    private void showOptions() {
        if (deviceDropdown == null) {
            return;
        }
        // Labels are built in option order so that adapter position i maps to options.get(i).
        List<String> labels = new ArrayList<>();
        for (UsbSerialDeviceOption option : options) {
            labels.add(option.getLabel());
        }
        deviceDropdown.setAdapter(new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_list_item_1,
                labels));
        deviceDropdown.setOnItemClickListener((parent, view, position, id) -> {
            // Positions outside the options list are ignored and leave the selection unchanged.
            if (position >= 0 && position < options.size()) {
                selectedValue = options.get(position).getValue();
                clearError();
            }
        });

        // The saved address is trimmed and lower-cased, so " Abc " becomes "abc", and then
        // compared exactly with option values.
        String existingAddress = SfStockWizardContext.preferences(requireContext())
                .getString("cardpayment_address", "")
                .trim()
                .toLowerCase();
        if (existingAddress.isEmpty()) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getValue().equals(existingAddress)) {
                selectedValue = options.get(i).getValue();
                // Passing false to setText fills the field without filtering or opening the
                // dropdown list.
                deviceDropdown.setText(options.get(i).getLabel(), false);
                break;
            }
        }
    }

    private void setDeviceInputVisible(boolean visible) {
        if (deviceLayout != null) {
            deviceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void clearError() {
        if (deviceLayout != null) {
            deviceLayout.setError(null);
        }
    }

    private void continueWithDevice() {
        // A whitespace-only value counts as no selection and shows the missing-device error on the
        // layout.
        if (selectedValue == null || selectedValue.trim().isEmpty()) {
            if (deviceLayout != null) {
                deviceLayout.setError(getString(R.string.hellopay_wizard_device_missing));
            }
            return;
        }
        clearError();
        // The value is stored as it came from the option, with no trim or lower-casing.
        SfStockWizardContext.preferences(requireContext())
                .edit()
                .putString("cardpayment_address", selectedValue)
                .apply();

        WizardStepNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.advanceTo("RESOLVE_TID");
        }
    }
}

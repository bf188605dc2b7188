/*
 * Sends network settings to a receipt printer through SFReceiptPrinterNetworkConfigurator: LAN,
 * Wi-Fi in two protocol variants, and Bluetooth name and PIN. Tabs choose which settings card is
 * visible. A dropdown switches between the single Wi-Fi 18 save button and the three separate
 * Wi-Fi 15 buttons. Every save click checks the saving flag and the attached USB device count,
 * disables all save buttons, and hands trimmed field text plus one shared callback to the
 * configurator. The callback moves to the UI thread, clears the flag and, if the view still
 * exists, re-enables the buttons and shows the result.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.lanvozo.sfsidebarapplication.databinding.ReceiptPrinterNetworkConfigBinding;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.printing.SFReceiptPrinterNetworkConfigurator;

import java.util.HashMap;

public class ReceiptPrinterNetworkConfigFragment extends Fragment {

    /**
     * Dropdown labels, which are also the values compared in updateWifiProtocolButtons.
     */
    private static final String WIFI_PROTOCOL_18 = "Wi-Fi 18";
    private static final String WIFI_PROTOCOL_15 = "Wi-Fi 15";

    private ReceiptPrinterNetworkConfigBinding binding;
    private SFReceiptPrinterNetworkConfigurator networkConfigurator;
    private SFMessagePopup messagePopup;
    /**
     * True from a save click until its callback runs. It lives on the fragment rather than the
     * view, so it survives view recreation.
     */
    private boolean saving = false;

    /**
     * The binding must be assigned before the setup helpers run, because they all read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ReceiptPrinterNetworkConfigBinding.inflate(inflater, container, false);
        messagePopup = new SFMessagePopup();

        networkConfigurator = new SFReceiptPrinterNetworkConfigurator(requireContext());

        setupWifiProtocolSpinner();
        setupTabs();
        setupSaveButtons();
        setupHardwareNetworkInfoButton();
        setupFixedIpInfoButton();
        setupBluetoothInfoButton();

        return binding.getRoot();
    }

    private void setupHardwareNetworkInfoButton() {
        binding.btnShowHardwareNetworkInfo.setOnClickListener(v -> showHardwareNetworkInfoPopup());
    }

    private void setupFixedIpInfoButton() {
        binding.btnFixedIpInfo.setOnClickListener(v -> showFixedIpInfoPopup());
    }

    private void setupBluetoothInfoButton() {
        binding.btnBluetoothInfo.setOnClickListener(v -> showBluetoothInfoPopup());
    }

    private void showBluetoothInfoPopup() {
        String message =
                "A Bluetooth-név csak ékezet nélküli karakterekkel működik megfelelően.\n\n" +
                        "A Bluetooth-jelszó pontosan 4 számjegyű PIN-kód lehet.\n\n" +
                        "A beállítások alkalmazásához a nyomtatót újra kell indítani.\n\n" +
                        "A név módosítása után szükség lehet az eszköz újrapárosítására és a Blokknyomtató neve / címe beállítás frissítésére.";

        messagePopup.show("Bluetooth információ", message);
    }

    private void showFixedIpInfoPopup() {
        String message =
                "A nyomtatóhoz beállított fix IP címet a routeren is rögzíteni kell (DHCP foglalás / statikus IP kiosztás).\n\n" +
                        "Ha ez nincs meg, IP-cím ütközés miatt a nyomtatás nem fog megfelelően működni.";

        messagePopup.show("Fontos információ", message);
    }

    /**
     * Any value from the configurator's hardware getters that is null or empty is shown as N/A.
     */
    private void showHardwareNetworkInfoPopup() {
        String message =
                "IP cím: " + displayOrNa(networkConfigurator.getHardwareIp()) + "\n" +
                        "Subnet maszk: " + displayOrNa(networkConfigurator.getHardwareSubnet()) + "\n" +
                        "Átjáró: " + displayOrNa(networkConfigurator.getHardwareGateway());

        messagePopup.show("Terminál hálózat", message);
    }

    private static String displayOrNa(String value) {
        return value == null || value.isEmpty() ? "N/A" : value;
    }

    /**
     * A save proceeds only with zero or one attached USB device, and a null list also passes. With
     * two or more devices it shows an error and aborts.
     */
    private boolean validateUsbDevices() {
        UsbManager usbManager = (UsbManager) requireContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

        if (deviceList != null && deviceList.size() > 1) {
            messagePopup.show("Hiba!", "Túl sok USB eszköz csatlakoztatva! Kérlek, húzz ki minden felesleges eszközt.");
            return false;
        }
        return true;
    }

    private void setupWifiProtocolSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                new String[]{WIFI_PROTOCOL_18, WIFI_PROTOCOL_15}
        );

        binding.spinnerWifiProtocol.setAdapter(adapter);
        // Passing false sets the text without filtering. Because this does not fire the item click
        // listener, the buttons are updated explicitly to match the Wi-Fi 18 default.
        binding.spinnerWifiProtocol.setText(WIFI_PROTOCOL_18, false);
        updateWifiProtocolButtons(WIFI_PROTOCOL_18);

        binding.spinnerWifiProtocol.setOnItemClickListener((parent, view, position, id) -> {
            String selected = (String) parent.getItemAtPosition(position);
            updateWifiProtocolButtons(selected);
        });
    }

    private void setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Tab positions 0, 1 and 2 map to the LAN, Wi-Fi and Bluetooth cards, and a null tab
            // counts as position 0. Any other position hides all three cards but keeps the info
            // actions visible. The unselect and reselect events need no handling because
            // visibility depends only on the selected tab.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab == null ? 0 : tab.getPosition();

                boolean showLan = position == 0;
                boolean showWifi = position == 1;
                boolean showBluetooth = position == 2;

                binding.cardLan.setVisibility(showLan ? View.VISIBLE : View.GONE);
                binding.cardWifi.setVisibility(showWifi ? View.VISIBLE : View.GONE);
                binding.cardBluetooth.setVisibility(showBluetooth ? View.VISIBLE : View.GONE);

                // Show info buttons only for LAN/WiFi, not Bluetooth
                binding.networkInfoActions.setVisibility(showBluetooth ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupSaveButtons() {
        // One callback instance serves all seven save buttons. Both paths reset saving before the
        // binding check, so the flag is cleared even when the view was destroyed mid-request; only
        // the UI updates are skipped then.
        SFReceiptPrinterNetworkConfigurator.Callback callback = new SFReceiptPrinterNetworkConfigurator.Callback() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    saving = false;
                    if (binding == null) return;

                    setSavingState(false);
                    messagePopup.showPositiveIcon("Siker", "Konfiguráció elküldve.");
                });
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> {
                    saving = false;
                    if (binding == null) return;

                    setSavingState(false);
                    messagePopup.show("Hiba!", message);
                });
            }
        };

        // Every handler follows the same order: ignore the click while a save is pending, abort if
        // the USB check fails, then lock the buttons before calling the configurator so a second
        // tap cannot start another request.
        binding.btnSaveLan.setOnClickListener(v -> {
            if (saving) return;
            if (!validateUsbDevices()) return;
            setSavingState(true);
            networkConfigurator.saveLan(
                    textOf(binding.etLanIp),
                    textOf(binding.etLanMask),
                    textOf(binding.etLanGateway),
                    callback
            );
        });

        binding.btnSaveWifi18.setOnClickListener(v -> {
            if (saving) return;
            if (!validateUsbDevices()) return;
            setSavingState(true);
            networkConfigurator.saveWifi18(
                    textOf(binding.etWifiSsid),
                    textOf(binding.etWifiPassword),
                    textOf(binding.etWifiIp),
                    textOf(binding.etWifiMask),
                    textOf(binding.etWifiGateway),
                    callback
            );
        });

        binding.btnSaveWifi15Ssid.setOnClickListener(v -> {
            if (saving) return;
            if (!validateUsbDevices()) return;
            setSavingState(true);
            networkConfigurator.saveWifi15Ssid(
                    textOf(binding.etWifiSsid),
                    callback
            );
        });

        binding.btnSaveWifi15Password.setOnClickListener(v -> {
            if (saving) return;
            if (!validateUsbDevices()) return;
            setSavingState(true);
            networkConfigurator.saveWifi15Password(
                    textOf(binding.etWifiPassword),
                    callback
            );
        });

        binding.btnSaveWifi15Network.setOnClickListener(v -> {
            if (saving) return;
            if (!validateUsbDevices()) return;
            setSavingState(true);
            networkConfigurator.saveWifi15IpSubnetGateway(
                    textOf(binding.etWifiIp),
                    textOf(binding.etWifiMask),
                    textOf(binding.etWifiGateway),
                    callback
            );
        });

        binding.btnSaveBluetoothName.setOnClickListener(v -> {
            if (saving) return;
            if (!validateUsbDevices()) return;
            setSavingState(true);
            networkConfigurator.saveBluetoothName(
                    textOf(binding.etBluetoothName),
                    callback
            );
        });

        binding.btnSaveBluetoothPassword.setOnClickListener(v -> {
            if (saving) return;
            if (!validateUsbDevices()) return;
            setSavingState(true);
            networkConfigurator.saveBluetoothPassword(
                    textOf(binding.etBluetoothPassword),
                    callback
            );
        });
    }

    /**
     * Any value other than Wi-Fi 18, including null, is treated as Wi-Fi 15 and shows its three
     * save buttons instead.
     */
    private void updateWifiProtocolButtons(String protocol) {
        boolean wifi18 = WIFI_PROTOCOL_18.equals(protocol);

        binding.btnSaveWifi18.setVisibility(wifi18 ? View.VISIBLE : View.GONE);
        binding.btnSaveWifi15Ssid.setVisibility(wifi18 ? View.GONE : View.VISIBLE);
        binding.btnSaveWifi15Password.setVisibility(wifi18 ? View.GONE : View.VISIBLE);
        binding.btnSaveWifi15Network.setVisibility(wifi18 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the flag and toggles all seven save buttons together, including the Wi-Fi buttons
     * currently hidden by the protocol choice.
     */
    private void setSavingState(boolean loading) {
        saving = loading;

        binding.btnSaveLan.setEnabled(!loading);
        binding.btnSaveWifi18.setEnabled(!loading);
        binding.btnSaveWifi15Ssid.setEnabled(!loading);
        binding.btnSaveWifi15Password.setEnabled(!loading);
        binding.btnSaveWifi15Network.setEnabled(!loading);
        binding.btnSaveBluetoothName.setEnabled(!loading);
        binding.btnSaveBluetoothPassword.setEnabled(!loading);
    }

    /**
     * Returns the trimmed text, or an empty string when the field has no Editable, so the
     * configurator never receives null from here.
     */
    private String textOf(TextInputEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * When the fragment is not attached to an activity, the runnable is dropped rather than
     * queued.
     */
    private void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding lets late configurator callbacks detect the destroyed view and skip
        // the UI updates.
        super.onDestroyView();
        binding = null;
    }
}

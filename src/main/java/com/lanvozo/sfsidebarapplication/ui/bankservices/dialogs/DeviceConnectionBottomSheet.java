/*
 * Shows a Material bottom sheet that asks the user to approve a terminal connected over USB.
 * Tapping the authorization button approves the connection on the shared USB host object and
 * stores card payment as enabled, with a terminal vendor key, in the default shared preferences.
 * It then has the application reinitialise its peripherals, registers the bankcard service again
 * on the activity's WebView, reloads the page and dismisses the sheet. onStart sizes the sheet to
 * its content and opens it fully expanded.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.usb.UsbHostConnection;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceBankcard;

public class DeviceConnectionBottomSheet extends BottomSheetDialogFragment {

    private final String TAG = "DeviceConnectionBottomSheet";

    private TextView messageTextview;
    private TextView submessageTextview;
    private MaterialButton authButton;
    private ImageView imageView;
    private ImageButton localeButton;
    private Runnable onAction;


    /**
     * Only inflates the layout. The button is wired in onViewCreated, because the views can be
     * looked up only once the layout exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_layout_device_connection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        messageTextview = view.findViewById(R.id.message_textview);
        submessageTextview = view.findViewById(R.id.submessage_textview);
        authButton = view.findViewById(R.id.authorization_button);

        // The order matters. apply() updates the in-memory preferences at once, so code that reads
        // these two keys during reinitPeripherals already sees the enabled flag and the new vendor
        // key.
        authButton.setOnClickListener(button -> {
            UsbHostConnection.getInstance().approveTerminalConnection();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

            preferences.edit()
                    .putBoolean("cardpayment_enabled", true)
                    .putString("cardpayment_vendor", "stajerpay-terminal").apply();

            MainApplication.MAIN_APPLICATION.reinitPeripherals();

            // The service is fetched after the reinit. If the service or the WebView is missing,
            // no interface is added and nothing is reloaded, but the sheet is still dismissed.
            WebInterfaceBankcard webIFBank = MainApplication.MAIN_APPLICATION.getBankcardService();
            WebView webView = requireActivity().findViewById(R.id.webview);
            if (webIFBank != null && webView != null) {
                // An object added with addJavascriptInterface is visible to page scripts, under
                // the name bankcardInterface, only from the next page load. That is what the
                // reload provides.
                webView.addJavascriptInterface(webIFBank, "bankcardInterface");
                webView.reload(); //sajnos kell a webview js interface miatt
            }

            dismiss();
        });

    }


    @Override
    public void onStart() {
        super.onStart();

        // super.onStart has shown the dialog by this point. The Material design_bottom_sheet id
        // then finds the frame that hosts the inflated layout, and its behavior controls the
        // height and state.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);

                //beállítjuk, hogy csak annyira legyen magas, amennyi a tartalmával szükséges
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                behavior.setFitToContents(true); //tartalomhoz igazít
                // Not skipping the collapsed state keeps it available when the user drags the
                // sheet down. STATE_EXPANDED opens the sheet at its full content height straight
                // away.
                behavior.setSkipCollapsed(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}

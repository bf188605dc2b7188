/*
 * Shows a grid of cash-service functions for the vendor stored in settings, plus a clock that
 * refreshes once a minute. onCreateView reads the "cashlink_vendor" preference (default
 * "cashmatic") into a CashlinkVendor and fills the grid from that vendor's items. The framework
 * then calls onViewCreated, which starts the clock and wires up grid clicks. A click passes the
 * item's action id to handleAction, which checks the host activity and the Cashlink service before
 * handing the action back to the same vendor.
 */
package com.lanvozo.sfsidebarapplication.ui.cashservices;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.MainApplication;
import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;
import com.lanvozo.sfsidebarapplication.ui.cashservices.vendors.CashlinkVendor;
import com.lanvozo.sfsidebarapplication.ui.cashservices.vendors.CashlinkVendors;
import com.lanvozo.sfsidebarapplication.webinterface.WebInterfaceCashService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CashServiceFunctionsFragment extends Fragment {

    private GridView gridView;
    private Handler handler;
    private Runnable updateTimeRunnable;
    private SharedPreferences preferences;
    /**
     * Chosen once per view creation; it both builds the grid items and handles clicks, so both
     * sides use the same vendor's action ids.
     */
    private CashlinkVendor vendorHandler;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView timeText = view.findViewById(R.id.time_text);

        // Created on the main thread here, so the posted runnable also runs there and can update
        // timeText directly.
        handler = new Handler();
        updateTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Four-digit year, month and day, each followed by a dot, then 24-hour hours and
                // minutes.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy.MM.dd. HH:mm", Locale.getDefault());
                String currentTime = timeFormat.format(new Date());
                timeText.setText(currentTime);
                // The runnable reschedules itself, so the chain keeps running until onDestroyView
                // removes it.
                handler.postDelayed(this, 60000); // Update every 60 seconds
            }
        };

        // The first update runs as soon as the main loop reaches it. Later ones follow 60 seconds
        // after each run, not at the start of a clock minute.
        handler.post(updateTimeRunnable);

        gridView.setOnItemClickListener((parent, clickedView, position, id) -> {
            // The cast holds because the adapter is given only the CashServiceFunctionItem list
            // built in onCreateView.
            CashServiceFunctionItem item = (CashServiceFunctionItem) parent.getItemAtPosition(position);
            String action = item.getActionId();
            handleAction(action);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cashlink_functions, container, false);

        gridView = view.findViewById(R.id.gridLayout);

        // Get the selected cashlink vendor from settings
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String vendorKey = preferences.getString("cashlink_vendor", "cashmatic");
        vendorHandler = CashlinkVendors.fromPreference(vendorKey);

        // Let the vendor handler create menu items (base items + vendor-specific ones)
        List<CashServiceFunctionItem> items = vendorHandler.createFunctionItems(this);

        CashServiceFunctionAdapter adapter = new CashServiceFunctionAdapter(requireContext(), items);
        gridView.setAdapter(adapter);

        return view;
    }

    /**
     * Handle the action triggered by user selecting a menu item
     * @param action The action identifier
     */
    private void handleAction(String action) {
        // Also returns quietly when the fragment is detached, because getActivity is then null and
        // the instanceof test fails.
        if (!(getActivity() instanceof MainActivity)) return;

        // Create popup handler for displaying messages
        SFMessagePopup popup = new SFMessagePopup();

        // Get the cashlink service instance
        WebInterfaceCashService cashlink = MainApplication.MAIN_APPLICATION.getCashlinkService();
        // Without the service there is nothing to send the action to, so an error popup is shown
        // and the vendor is never called.
        if (cashlink == null) {
            popup.show("Hiba!", "A készpénzkezelő (Cashlink) nincs inicializálva.");
            return;
        }

        // Ensure vendor handler is initialized
        if (vendorHandler == null) {
            String vendorKey = preferences.getString("cashlink_vendor", "cashmatic");
            vendorHandler = CashlinkVendors.fromPreference(vendorKey);
        }

        // Delegate to the vendor handler
        vendorHandler.handleAction(this, action, cashlink);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null && updateTimeRunnable != null) {
            handler.removeCallbacks(updateTimeRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable again after onDestroyView is harmless, because removeCallbacks
        // finds nothing queued.
        if (handler != null && updateTimeRunnable != null) {
            handler.removeCallbacks(updateTimeRunnable);
        }
    }
}

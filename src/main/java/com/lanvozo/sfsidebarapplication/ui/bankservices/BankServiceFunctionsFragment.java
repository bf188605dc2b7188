/*
 * Builds a grid of card-terminal functions for the vendor stored under the "cardpayment_vendor"
 * preference, and opens the matching terminal dialog when a tile is tapped. onCreateView reads the
 * vendor and lets setPermissionsFromVendor set ten boolean flags. It turns each enabled flag into
 * a BankFunctionItem with an action id and picks a header logo. onViewCreated starts a Handler
 * loop that writes the current time into a text view, and it wires the grid clicks, which switch
 * on the same action ids. The shared preferences object is passed to every dialog, and the time
 * loop is stopped in onDestroyView and onDestroy.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalInfo;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalLastTransaction;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalLogin;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalLogout;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalRefresh;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalReprintLastCommand;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalResendLastCommand;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalReturnPayment;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalStorno;
import com.lanvozo.sfsidebarapplication.ui.bankservices.dialogs.DialogTerminalTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BankServiceFunctionsFragment extends Fragment {

    private GridView gridView;
    /**
     * Assigned in onCreateView and later passed to every dialog the grid opens, so onCreateView
     * must run before any click.
     */
    private SharedPreferences preferences;
    /**
     * Created in onViewCreated; the same instance is used to post and to remove the time runnable.
     */
    private Handler handler;
    private Runnable updateTimeRunnable;

    // Jogosultságot meghatározó flagek
    private boolean canLogin = false;
    private boolean canLogout = false;
    private boolean canTest = false;
    private boolean canRefresh = false;
    private boolean canStorno = false;
    private boolean canReturn = false;
    private boolean canResend = false;
    private boolean canReprint = false;
    private boolean canLastTransaction = false;
    /**
     * All flags start false and are overwritten together by setPermissionsFromVendor before the
     * item list is built.
     */
    private boolean canTid = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bankcard_functions, container, false);
        gridView = view.findViewById(R.id.gridLayout);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // With no stored vendor the default "none" reaches the default branch below, so every flag
        // is false and the grid is empty.
        String vendor = preferences.getString("cardpayment_vendor", "none");
        // Must run before the list is built, because the if-checks below read the flags it sets.
        setPermissionsFromVendor(vendor);

        // Items are added in a fixed order, which becomes the tile order; for "hellopay-cable" the
        // grid shows logout, test, storno and return, in that order.
        List<BankFunctionItem> localitems = new ArrayList<>();
        if (canLogin) {
            localitems.add(new BankFunctionItem(getString(R.string.tv_bankcard_terminal_login), R.drawable.lock_open_solid, "login"));
        }
        if (canLogout) {
            localitems.add(new BankFunctionItem(getString(R.string.tv_bankcard_terminal_logout), R.drawable.lock_solid, "logout"));
        }
        if (canTest) {
            localitems.add(new BankFunctionItem(getString(R.string.tv_bankcard_terminal_test), R.drawable.link_solid, "test"));
        }
        if (canRefresh) {
            localitems.add(new BankFunctionItem(getString(R.string.tv_bankcard_terminal_refresh), R.drawable.rotate_right_solid, "refresh"));
        }
        if (canStorno) {
            localitems.add(new BankFunctionItem(getString(R.string.tv_bankcard_terminal_storno), R.drawable.storno_solid, "storno"));
        }
        if (canReturn) {
            localitems.add(new BankFunctionItem(getString(R.string.tv_bankcard_terminal_return), R.drawable.reply_solid, "return"));
        }
        if (canResend) {
            localitems.add(new BankFunctionItem(getString(R.string.tv_bankcard_resend_last_command), R.drawable.comment_solid, "resend"));
        }
        if (canReprint) {
            localitems.add(new BankFunctionItem(getString(R.string.tv_bankcard_reprint_last_command), R.drawable.printer_solid, "reprint"));
        }
        if (canLastTransaction) {
            localitems.add(new BankFunctionItem(getString(R.string.get_last_transaction), R.drawable.receipt_solid, "last_transaction"));
        }
        if (canTid) {
            localitems.add(new BankFunctionItem(getString(R.string.get_tid), R.drawable.circle_info_solid, "get_tid"));
        }
        BankFunctionAdapter adapter = new BankFunctionAdapter(requireContext(), localitems);
        gridView.setAdapter(adapter);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        ImageView headerLogo = view.findViewById(R.id.header_logo);
        // findViewById returns null when the inflated layout has no view with this id, so the logo
        // step is skipped instead of throwing.
        if (headerLogo != null) {
            // Only three vendors have their own logo; "simplepay-cable", "simplepay-wifi",
            // "paynance-http" and unknown values all get the generic bankcard image.
            switch (vendor) {
                case "otp-cable":
                    headerLogo.setImageResource(R.drawable.otp_logo_solid);
                    break;
                case "hellopay-cable":
                    headerLogo.setImageResource(R.drawable.hellopay);
                    break;
                case "novopayment-wifi":
                    headerLogo.setImageResource(R.drawable.novopayment);
                    break;
                default:
                    headerLogo.setImageResource(R.drawable.bankcard_solid);
                    break;
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured by the runnable below, so the runnable must not outlive this view.
        TextView time_text = view.findViewById(R.id.time_text);

        // Setting the time
        handler = new Handler();
        updateTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // The pattern yields a dot-separated four-digit year, month and day with a
                // trailing dot, then 24-hour hours and minutes. The default locale only affects
                // digit symbols here.
                String currentTime = new SimpleDateFormat("yyyy.MM.dd. HH:mm", Locale.getDefault()).format(new Date());
                time_text.setText(currentTime);
                // Reschedules itself every 60000 ms (one minute). The loop only ends when the
                // callback is removed in onDestroyView or onDestroy.
                handler.postDelayed(this, 60000);
            }
        };
        // The first run is immediate, so the time appears at once; later runs follow every minute
        // from this point, not from the start of each clock minute.
        handler.post(updateTimeRunnable);
        // gridView-hoz kattintási figyelő
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            // The cast relies on the adapter returning BankFunctionItem objects for each grid
            // position.
            BankFunctionItem item = (BankFunctionItem) parent.getItemAtPosition(position);
            String action = item.getActionId();
            // The cases must use the same strings as the action ids given when the items are
            // built; an id with no case falls to default and the tap does nothing.
            switch (action) {
                case "login":
                    // Each dialog gets the shared preferences and the tapped view's context, and
                    // is shown right away.
                    new DialogTerminalLogin(preferences, view1.getContext()).show();
                    break;
                case "logout":
                    new DialogTerminalLogout(preferences, view1.getContext()).show();
                    break;
                case "test":
                    new DialogTerminalTest(preferences, view1.getContext()).show();
                    break;
                case "refresh":
                    new DialogTerminalRefresh(preferences, view1.getContext()).show();
                    break;
                case "storno":
                    new DialogTerminalStorno(preferences, view1.getContext()).show();
                    break;
                case "return":
                    new DialogTerminalReturnPayment(preferences, view1.getContext()).show();
                    break;
                case "resend":
                    new DialogTerminalResendLastCommand(preferences, view1.getContext()).show();
                    break;
                case "reprint":
                    new DialogTerminalReprintLastCommand(preferences, view1.getContext()).show();
                    break;
                case "last_transaction":
                    new DialogTerminalLastTransaction(preferences, view1.getContext()).show();
                    break;
                case "get_tid":
                    new DialogTerminalInfo(preferences, view1.getContext()).show();
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * Each branch assigns all ten flags, so the result depends only on the vendor string and not
     * on earlier calls. Matching is exact and case-sensitive.
     */
    private void setPermissionsFromVendor(String vendor) {
        switch (vendor) {
            case "novopayment-wifi":
                canLogin = false;
                canLogout = true;
                canTest = true;
                canRefresh = false;
                canStorno = false;
                canReturn = true;
                canResend = false;
                canReprint = true;
                canLastTransaction = false;
                canTid = false;
                    break;
            case "hellopay-cable":
                canLogin = false;
                canLogout = true;
                canTest = true;
                canRefresh = false;
                canStorno = true;
                canReturn = true;
                canResend = false;
                canReprint = false;
                canLastTransaction = false;
                canTid = false;
                break;
            case "otp-cable":
            // "otp-cable" falls through to share this branch, so both vendors get the same eight
            // functions; only last transaction and TID are off.
            case "simplepay-cable":
                canLogin = true;
                canLogout = true;
                canTest = true;
                canRefresh = true;
                canStorno = true;
                canReturn = true;
                canResend = true;
                canReprint = true;
                canLastTransaction = false;
                canTid = false;
                break;
            // For this vendor, and no other, last transaction and TID are enabled, which makes
            // those two tiles appear.
            case "simplepay-wifi":
                canLogin = false;
                canLogout = true;
                canTest = true;
                canRefresh = false;
                canStorno = true;
                canReturn = true;
                canResend = false;
                canReprint = false;
                canLastTransaction = true;
                canTid = true;
                break;
            // Every flag is off, so this vendor gets an empty grid, the same outcome as an unknown
            // vendor.
            case "paynance-http":
                canLogin = false;
                canLogout = false;
                canTest = false;
                canRefresh = false;
                canStorno = false;
                canReturn = false;
                canResend = false;
                canReprint = false;
                canLastTransaction = false;
                canTid = false;
                break;
            default:
                // Ismeretlen szolgáltatás – minden tiltva
                canLogin = false;
                canLogout = false;
                canTest = false;
                canRefresh = false;
                canStorno = false;
                canReturn = false;
                canResend = false;
                canReprint = false;
                canLastTransaction = false;
                canTid = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the minute loop while the text view it writes to is being torn down. Without this,
        // the runnable keeps reposting itself and updating a detached view.
        handler.removeCallbacks(updateTimeRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takarítás: amikor a fragment véget ér, töröljük a callbacket
        handler.removeCallbacks(updateTimeRunnable);
    }

}

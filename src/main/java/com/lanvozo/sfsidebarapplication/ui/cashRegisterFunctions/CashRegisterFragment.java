/*
 * Shows the cash register function screen as ten tappable tiles and a clock. After the view is
 * inflated, onViewCreated looks up every tile, loads the default shared preferences and disables
 * tiles according to the configured register type. It then starts a self-reposting clock runnable
 * and attaches a click listener to each tile. Each listener opens a new dialog that receives the
 * same preferences. The clock chain runs until onDestroyView or onDestroy removes it from the
 * handler.
 */
package com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogBottleBack;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogDayClosing;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogDayOpening;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogPayIn;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogPayOut;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogQueries;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogRePrint;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogReceiptCancel;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogStorno;
import com.lanvozo.sfsidebarapplication.ui.cashRegisterFunctions.dialogs.DialogTest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Holds the ten tiles as fields so that configureByEnum and the listeners share the same view
 * references.
 */
public class CashRegisterFragment extends Fragment {
    private LinearLayout day_opening_button;
    private LinearLayout day_closing_button;
    private LinearLayout pay_in_button;
    private LinearLayout pay_out_button;
    private LinearLayout queries_button;
    private LinearLayout reprint_button;
    private LinearLayout storno_button;
    private LinearLayout bottle_back_button;
    private LinearLayout test_button;
    private LinearLayout receipt_cancel_button;
    /**
     * Kept as a field together with the runnable, so both destroy callbacks can remove exactly the
     * callback that was posted.
     */
    private Handler handler;
    private Runnable updateTimeRunnable;

    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cash_register,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be loaded before configureByEnum, which reads both the register settings and the
        // override from these preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        day_opening_button=view.findViewById(R.id.day_opening_button);
        day_closing_button=view.findViewById(R.id.day_closing_button);
        pay_in_button=view.findViewById(R.id.pay_in_button);
        pay_out_button=view.findViewById(R.id.pay_out_button);
        queries_button=view.findViewById(R.id.queries_button);
        reprint_button=view.findViewById(R.id.reprint_button);
        storno_button=view.findViewById(R.id.storno_button);
        bottle_back_button=view.findViewById(R.id.bottle_back_button);
        test_button=view.findViewById(R.id.test_button);
        receipt_cancel_button = view.findViewById(R.id.receipt_cancel_button);

        // Runs after all ten lookups, because the switch cases and the catch block both set state
        // on the tile fields.
        configureByEnum();

        TextView time_text = (TextView) view.findViewById(R.id.time_text);
        // A Handler built without a Looper binds to the calling thread's looper. onViewCreated
        // runs on the main thread, so the runnable may safely update the TextView.
        handler = new Handler();
        updateTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Shows minute precision but refreshes every second, so a new minute appears
                // within about a second of the clock rolling over.
                String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
                time_text.setText(currentTime);
                // Reposts itself indefinitely. The chain stops only when onDestroyView or
                // onDestroy removes the callback.
                handler.postDelayed(this, 1000);
            }
        };
        // The first update is posted at once, so the time shows immediately rather than after a
        // one-second delay.
        handler.post(updateTimeRunnable);

        // Each tap builds a fresh dialog object from the fragment's preferences and the tapped
        // view's context, so no dialog state carries over between taps. A tile disabled by
        // configureByEnum does not deliver clicks, so its dialog never opens.
        day_opening_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogDayOpening dialogDayOpening = new DialogDayOpening(preferences,view.getContext());
                dialogDayOpening.show();
            }
        });

        day_closing_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogDayClosing dialogDayClosing = new DialogDayClosing(preferences,view.getContext());
                dialogDayClosing.show();
            }
        });

        pay_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPayIn dialogPayIn = new DialogPayIn(preferences,view.getContext());
                dialogPayIn.show();
            }
        });

        pay_out_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPayOut dialogPayOut = new DialogPayOut(preferences,view.getContext());
                dialogPayOut.show();
            }
        });

        queries_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogQueries dialogQueries = new DialogQueries(preferences,view.getContext());
                dialogQueries.show();
            }
        });

        reprint_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogRePrint dialogRePrint = new DialogRePrint(preferences,view.getContext());
                dialogRePrint.show();
            }
        });

        storno_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogStorno dialogStorno = new DialogStorno(preferences,view.getContext());
                dialogStorno.show();
            }
        });

        bottle_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBottleBack dialogBottleBack = new DialogBottleBack(preferences,view.getContext());
                dialogBottleBack.show();
            }
        });

        test_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogTest dialogTest = new DialogTest(preferences,view.getContext());
                dialogTest.show();
            }
        });

        receipt_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogReceiptCancel dialog = new DialogReceiptCancel(preferences,view.getContext());
                dialog.show();
            }
        });
    }

    /**
     * Chooses which tiles stay usable from the register type. The type comes from the "enum" field
     * of the JSON in ORDER_PAGE_SETTINGS, upper-cased. If cashregister_code_override holds
     * anything other than noOverRiding, that value replaces the type as it is, without
     * upper-casing. Example: a stored {"enum":"v8"} with no override gives "V8", which dims only
     * receipt cancel. An override of "SIMPLE" on the same data leaves only day opening and closing
     * enabled.
     */
    private void configureByEnum(){
        // The empty default is not valid JSON, so a missing setting throws from the constructor
        // below and ends in the catch block.
        String jsonString = preferences.getString("ORDER_PAGE_SETTINGS", "");
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // getString throws when the "enum" key is absent, which also leads to the catch block.
            String type = jsonObject.getString("enum").toUpperCase();
            // The override read twice here uses the same key and default, so the comparison and
            // the assignment see the same value.
            if(!"noOverRiding".equals(preferences.getString("cashregister_code_override","noOverRiding"))){
                type = preferences.getString("cashregister_code_override","noOverRiding");
            }
            // A tile is disabled by setEnabled(false), which stops click handling, plus an alpha
            // of 0.4 that dims it. No case re-enables a tile.
            switch (type) {
                // Both of these types keep every tile usable.
                case "SAM4SA":
                case "V7A": {
                    //no functionality disabled
                    break;
                }
                case "V8":{ //V8 disable receipt cancel
                    receipt_cancel_button.setEnabled(false);
                    receipt_cancel_button.setAlpha(0.4f);

                    break;
                }
                // These types lose queries, reprint and receipt cancel, and keep the other seven
                // tiles.
                case "SAM4S2":
                case "SAM4S3":{ //disable reprint, queries and receipt cancel
                    queries_button.setEnabled(false);
                    reprint_button.setEnabled(false);
                    receipt_cancel_button.setEnabled(false);

                    queries_button.setAlpha(0.4f);
                    reprint_button.setAlpha(0.4f);
                    receipt_cancel_button.setAlpha(0.4f);

                    break;
                }
                // Like the group above, but day opening and closing are also dimmed, leaving five
                // tiles usable.
                case "SAM4S":{  //disable queries, reprint, receipt cancel, day closing and opening
                    day_opening_button.setEnabled(false);
                    day_closing_button.setEnabled(false);
                    queries_button.setEnabled(false);
                    reprint_button.setEnabled(false);
                    receipt_cancel_button.setEnabled(false);

                    day_opening_button.setAlpha(0.4f);
                    day_closing_button.setAlpha(0.4f);
                    queries_button.setAlpha(0.4f);
                    reprint_button.setAlpha(0.4f);
                    receipt_cancel_button.setAlpha(0.4f);

                    break;
                }
                // Every type in this group leaves only the test tile usable. All other nine tiles
                // are disabled and dimmed.
                case "JOTA":
                case "JOTAE":
                case "JOTAK10":
                case "JOTAE2":
                case "ELCOM":
                case "ELCOM2":
                case "CC":
                case "CASHCUBE":
                case "DATECS":
                case "SENTO":
                case "OPTIMA":
                case "FISCAL": { //disable every function except the test
                    day_opening_button.setEnabled(false);
                    day_closing_button.setEnabled(false);
                    pay_in_button.setEnabled(false);
                    pay_out_button.setEnabled(false);
                    queries_button.setEnabled(false);
                    reprint_button.setEnabled(false);
                    storno_button.setEnabled(false);
                    bottle_back_button.setEnabled(false);
                    receipt_cancel_button.setEnabled(false);

                    day_opening_button.setAlpha(0.4f);
                    day_closing_button.setAlpha(0.4f);
                    pay_in_button.setAlpha(0.4f);
                    pay_out_button.setAlpha(0.4f);
                    queries_button.setAlpha(0.4f);
                    reprint_button.setAlpha(0.4f);
                    storno_button.setAlpha(0.4f);
                    bottle_back_button.setAlpha(0.4f);
                    receipt_cancel_button.setAlpha(0.4f);
                    break;
                }
                // Test is disabled here too, unlike the group above, so only the two day tiles
                // respond.
                case "SIMPLE": { // only day opening and closing stay enabled
                    pay_in_button.setEnabled(false);
                    pay_out_button.setEnabled(false);
                    queries_button.setEnabled(false);
                    reprint_button.setEnabled(false);
                    storno_button.setEnabled(false);
                    bottle_back_button.setEnabled(false);
                    test_button.setEnabled(false);
                    receipt_cancel_button.setEnabled(false);

                    pay_in_button.setAlpha(0.4f);
                    pay_out_button.setAlpha(0.4f);
                    queries_button.setAlpha(0.4f);
                    reprint_button.setAlpha(0.4f);
                    storno_button.setAlpha(0.4f);
                    bottle_back_button.setAlpha(0.4f);
                    test_button.setAlpha(0.4f);
                    receipt_cancel_button.setAlpha(0.4f);
                    break;
                }
                // Only bottle return and receipt cancel are dimmed. V5 below applies exactly the
                // same two changes.
                case "WIFI": { // disable buttons
                    bottle_back_button.setEnabled(false);
                    receipt_cancel_button.setEnabled(false);

                    bottle_back_button.setAlpha(0.4f);
                    receipt_cancel_button.setAlpha(0.4f);

                    break;
                }
                case "V5": // disable buttons
                {
                    bottle_back_button.setEnabled(false);
                    receipt_cancel_button.setEnabled(false);

                    bottle_back_button.setAlpha(0.4f);
                    receipt_cancel_button.setAlpha(0.4f);

                    break;
                }
                // Any unlisted type disables all ten tiles, including test. This also covers an
                // override written in another letter case, since the override is not upper-cased.
                // Example: override "v8" falls here, while a stored "v8" would match case "V8".
                default:{ //default for every other type
                    day_opening_button.setEnabled(false);
                    day_closing_button.setEnabled(false);
                    pay_in_button.setEnabled(false);
                    pay_out_button.setEnabled(false);
                    queries_button.setEnabled(false);
                    reprint_button.setEnabled(false);
                    storno_button.setEnabled(false);
                    bottle_back_button.setEnabled(false);
                    test_button.setEnabled(false);
                    receipt_cancel_button.setEnabled(false);

                    day_opening_button.setAlpha(0.4f);
                    day_closing_button.setAlpha(0.4f);
                    pay_in_button.setAlpha(0.4f);
                    pay_out_button.setAlpha(0.4f);
                    queries_button.setAlpha(0.4f);
                    reprint_button.setAlpha(0.4f);
                    storno_button.setAlpha(0.4f);
                    bottle_back_button.setAlpha(0.4f);
                    test_button.setAlpha(0.4f);
                    receipt_cancel_button.setAlpha(0.4f);
                }
            }
        } catch (Exception e){
            Toast.makeText(getContext(),"Valami hiba történt a pénztárgép funkciók megjelenítésénél!",Toast.LENGTH_SHORT).show();
            day_opening_button.setEnabled(false);
            day_closing_button.setEnabled(false);
            pay_in_button.setEnabled(false);
            pay_out_button.setEnabled(false);
            queries_button.setEnabled(false);
            reprint_button.setEnabled(false);
            storno_button.setEnabled(false);
            bottle_back_button.setEnabled(false);
            test_button.setEnabled(false);
            receipt_cancel_button.setEnabled(false);

            day_opening_button.setAlpha(0.4f);
            day_closing_button.setAlpha(0.4f);
            pay_in_button.setAlpha(0.4f);
            pay_out_button.setAlpha(0.4f);
            queries_button.setAlpha(0.4f);
            reprint_button.setAlpha(0.4f);
            storno_button.setAlpha(0.4f);
            bottle_back_button.setAlpha(0.4f);
            test_button.setAlpha(0.4f);
            receipt_cancel_button.setAlpha(0.4f);
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Removing the callback breaks the self-reposting chain, so the clock stops updating a
        // view that is being torn down.
        handler.removeCallbacks(updateTimeRunnable);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removed again in case the fragment is destroyed without the view step. Removing a
        // callback that is not queued has no effect.
        handler.removeCallbacks(updateTimeRunnable);
    }
}

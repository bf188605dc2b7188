/*
 * A Presentation for a secondary display that lists cart rows through SFCustomerDisplayAdapter,
 * shows a sum line and offers a tip overlay. onCreate builds the layout, applies the stored
 * background and font colours, loads an optional logo from storage, and wires three tip buttons
 * and a cancel button. A caller opens the overlay with showTipOverlay, passing a base amount and a
 * listener. A button press reports a whole-forint tip computed from that amount, or reports a
 * cancellation; then the overlay is hidden and the listener is dropped.
 */
package com.lanvozo.sfsidebarapplication.presentation;

import android.app.Presentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.R;

import java.io.File;
import java.util.ArrayList;

public class iMinPresentation extends Presentation {
    Context context;
    ArrayList<SFDisplayItem> objects;
    SFCustomerDisplayAdapter adapter;

    /**
     * Base amount from the last showTipOverlay call; every tip is a percentage of it.
     */
    private double currentBaseAmount = 0;
    /**
     * These match the 5/10/15 preference fallbacks and are replaced in onCreate by
     * applyTipButtonConfig.
     */
    private double tipRate1 = 0.05;
    private double tipRate2 = 0.10;
    private double tipRate3 = 0.15;
    private TipChosenListener tipListener;

    private FrameLayout tipOverlay;
    private Button tipBtn1;
    private Button tipBtn2;
    private Button tipBtn3;
    private Button tipBtnCancel;

    public iMinPresentation(Context outerContext, Display display) {
        super(outerContext, display);
        this.context = outerContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        objects = new ArrayList<>();
        // The adapter wraps objects, so addItem and clearItemList change this list through the
        // adapter, which also refreshes the ListView.
        adapter = new SFCustomerDisplayAdapter(getContext(), R.layout.imin_secondary_display_item, objects);
        setContentView(R.layout.imin_secondary_display);
        ((ListView)findViewById(R.id.customer_screen_listview)).setAdapter(adapter);

        // Same fallback as the font colour below: an invalid stored colour keeps the default.
        int bg = Color.parseColor("#F0DFD5");
        try{
            bg = Color.parseColor(preferences.getString("customerdisplay_bgcolor", "#F0DFD5"));
        }catch(Exception ignore){}
        findViewById(R.id.customerdisplay_layout).setBackgroundColor(bg);

        int font = Color.parseColor("#9A3244");
        try{
            font = Color.parseColor(preferences.getString("customerdisplay_fontcolor", "#9A3244"));
        }catch(Exception ignore){}
        ((TextView)findViewById(R.id.customerdisplay_sum)).setTextColor(font);
        ((TextView)findViewById(R.id.customer_sum_price)).setTextColor(font);
        ((ListView)findViewById(R.id.customer_screen_listview)).setDivider(new ColorDrawable(font));
        ((ListView)findViewById(R.id.customer_screen_listview)).setDividerHeight(1);

        try {
            // The logo is looked up in two places: first sflogo.png in the app's internal files
            // directory, then sflogo.jpg in the public Pictures directory. If neither exists, or
            // decoding returns null, the layout's own image stays. Errors such as refused storage
            // access are ignored.
            File file = new File(context.getFilesDir(), "sflogo.png");
            if (!file.exists()) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sflogo.jpg");
            }
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    ((ImageView) findViewById(R.id.customerdisplay_layout_logo)).setImageBitmap(bitmap);
                }
            }
        } catch (Exception ignore) {}

        tipOverlay = findViewById(R.id.tip_overlay);
        tipBtn1 = findViewById(R.id.customer_display_tip_1);
        tipBtn2 = findViewById(R.id.customer_display_tip_2);
        tipBtn3 = findViewById(R.id.customer_display_tip_3);
        tipBtnCancel = findViewById(R.id.customer_display_tip_cancel);
        // This call must come after the buttons are found, because it writes their labels.
        applyTipButtonConfig(preferences);

        // notifyTipChosen runs before hideTipOverlay because hiding clears tipListener. In the
        // reverse order, the tip would never be reported.
        tipBtn1.setOnClickListener(v -> {
            notifyTipChosen(tipRate1);
            hideTipOverlay();
        });
        tipBtn2.setOnClickListener(v -> {
            notifyTipChosen(tipRate2);
            hideTipOverlay();
        });
        tipBtn3.setOnClickListener(v -> {
            notifyTipChosen(tipRate3);
            hideTipOverlay();
        });
        tipBtnCancel.setOnClickListener(v -> {
            if (tipListener != null) {
                try { tipListener.onTipCancelled(); } catch (Exception ignore) {}
            }
            hideTipOverlay();
        });
    }

    /**
     * Any exception thrown by either callback is caught and ignored by this class.
     */
    public interface TipChosenListener {
        void onTipChosen(int tipAmount) throws Exception;
        void onTipCancelled() throws Exception;
    }

    public void showTipOverlay(double baseAmount, TipChosenListener listener) {
        this.currentBaseAmount = baseAmount;
        this.tipListener = listener;
        TextView sumText = findViewById(R.id.tip_base_amount);
        // The base is shown with no decimals, so 4000.6 displays as "4001 Ft".
        if (sumText != null) sumText.setText(String.format("%.0f Ft", baseAmount));
        if (tipOverlay != null) tipOverlay.setVisibility(View.VISIBLE);
    }

    public void hideTipOverlay() {
        if (tipOverlay != null) tipOverlay.setVisibility(View.GONE);
        // Clearing the listener means each showTipOverlay call yields at most one callback.
        tipListener = null;
    }

    public boolean isTipOverlayVisible() {
        return tipOverlay != null && tipOverlay.getVisibility() == View.VISIBLE;
    }

    private void notifyTipChosen(double rate) {
        if (tipListener == null) return;
        // The tip is rounded to the nearest forint. Base 4000 at rate 0.10 gives 400, and base
        // 1234 at 0.05 gives 61.7, reported as 62.
        int tip = (int) Math.round(currentBaseAmount * rate);
        try { tipListener.onTipChosen(tip); } catch (Exception ignore) {}
    }

    public void addItem(SFDisplayItem item){
        adapter.add(item);
    }

    public void clearItemList(){
        adapter.clear();
        ((TextView)findViewById(R.id.customer_sum_price)).setText("0.0 Ft");
    }

    private void applyTipButtonConfig(SharedPreferences preferences) {
        // A stored percentage outside 0 to 50 falls back to the default; for example, a stored 60
        // for the first button becomes 5. The same value sets both the rate and the label, so a
        // button reading "10 %" always pays 0.10 of the base.
        int tip1Percent = sanitizeTipPercent(preferences.getInt("custom_tip_1_pref", 5), 5);
        int tip2Percent = sanitizeTipPercent(preferences.getInt("custom_tip_2_pref", 10), 10);
        int tip3Percent = sanitizeTipPercent(preferences.getInt("custom_tip_3_pref", 15), 15);

        tipRate1 = tip1Percent / 100d;
        tipRate2 = tip2Percent / 100d;
        tipRate3 = tip3Percent / 100d;

        tipBtn1.setText(tip1Percent + " %");
        tipBtn2.setText(tip2Percent + " %");
        tipBtn3.setText(tip3Percent + " %");
    }

    private int sanitizeTipPercent(int value, int fallback) {
        // Both bounds are inclusive, so 0 and 50 are accepted.
        if (value < 0 || value > 50) return fallback;
        return value;
    }
}

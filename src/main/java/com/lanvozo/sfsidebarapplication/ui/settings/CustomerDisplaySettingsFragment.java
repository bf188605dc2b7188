/*
 * Handles the customer display settings. Turning the display switch off shuts the display down,
 * and an image picker saves a logo. The picked image is processed on a background thread. It is
 * decoded in two passes: first only the size is read, then a subsampled image is decoded. It is
 * then scaled so its longer side is at most 1024 px and written as PNG to sflogo.png in the app's
 * files directory, replacing any earlier logo. A toast posted to the main looper reports success
 * or failure.
 */
package com.lanvozo.sfsidebarapplication.ui.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.webinterface.WebinterfaceSecondaryDisplay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CustomerDisplaySettingsFragment extends PreferenceFragmentCompat {

    /**
     * This tag marks the log entries written when saving the logo fails.
     */
    private static final String TAG="CustomerDisplaySettingsFragment";

    // A logó nagyobbik oldalának maximális mérete pixelben
    private static final int LOGO_MAX_SIZE = 1024;

    /**
     * The launcher is created in a field initializer, so it is registered before the fragment is
     * created, as registerForActivityResult requires. The callback receives a null uri when the
     * user cancels the picker.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri == null)
                    return;
                // Getting the app context as the fragment can be detached.
                // The app context is enough for the purpose of this method and accessing the content resolver
                // Kép betöltése háttérben
                Context appContext = requireContext().getApplicationContext();
                // Decoding and writing the file happen off the main thread.
                new Thread(() -> saveLogo(appContext, uri)).start();
            });
    /**
     * This runs on the worker thread. Any exception from decoding or writing is caught and logged,
     * and a failure toast is shown. Both toasts are posted through the main handler because a
     * Toast needs a looper thread.
     */
    private static void saveLogo(Context context, Uri uri) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            Bitmap logo = decodeScaledLogo(context, uri);
            // The fixed file name overwrites the previous logo. try-with-resources closes the
            // stream even if compress throws.
            try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), "sflogo.png"))) {
                // PNG is lossless, so the quality value of 100 has no effect.
                logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            mainHandler.post(() -> Toast.makeText(context, "Kép elmentve! A vevőkijelzőn az alkalmazás újraindítása után jelenik meg.", Toast.LENGTH_LONG).show());
        } catch (Exception e) {
            Log.e(TAG, "Nem sikerült elmenteni a képet: " + uri, e);
            mainHandler.post(() -> Toast.makeText(context, "Nem sikerült elmenteni a képet!", Toast.LENGTH_LONG).show());
        }
    }

    private static Bitmap decodeScaledLogo(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options logoOptions = new BitmapFactory.Options();
        // Először csak a méreteket olvassuk be, hogy egy óriási kép ne kerüljön teljesen a memóriába.
        logoOptions.inJustDecodeBounds = true;
        // The stream is opened twice, because the size-only decode uses up this first one.
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, logoOptions);
        }
        int longSide = Math.max(logoOptions.outWidth, logoOptions.outHeight);
        // A file that is not an image leaves the width and height non-positive, so the method
        // throws here before attempting a full decode.
        if (longSide <= 0) throw new IOException("A fájl nem kép vagy sérült!");
        logoOptions.inJustDecodeBounds = false;
        logoOptions.inSampleSize = 1;
        // A legnagyobb kettőhatvány mintavételezés, amellyel a nagyobbik oldal még legalább LOGO_MAX_SIZE marad
        while (longSide / (logoOptions.inSampleSize * 2) >= LOGO_MAX_SIZE) {
            logoOptions.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, logoOptions);
        }
        // decodeStream returns null when the full decode fails.
        if (bitmap == null)
            throw new IOException("A fájl nem kép vagy sérült!");
        // Nagyobbik oldal maximum LOGO_MAX_SIZE px-es legyen
        float scale_multipiler = LOGO_MAX_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Images whose longer side is already 1024 px or less are returned as they are and never
        // enlarged.
        if (scale_multipiler >= 1f) return bitmap;
        // Passing true turns on filtering, which gives a smoother downscaled image.
        return Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth() * scale_multipiler),
                Math.round(bitmap.getHeight() * scale_multipiler),
                true);
    }

    @Override
    public void onCreatePreferences(@androidx.annotation.Nullable Bundle savedInstanceState, @androidx.annotation.Nullable String rootKey) {
        setPreferencesFromResource(R.xml.customerdisplay_preferences,rootKey);

        SwitchPreferenceCompat customerdisplay_enabled = findPreference("customerdisplay_enabled");
        Preference customerdisplayImageDescription = findPreference("customerdisplay_image_description");

        // Ha a felhasználó kikapcsolja a vevőkijelzőt, akkor lekapcsoljuk a WebinterfaceSecondaryDisplay.turnOffSPCustomerDisplay-jel.
        customerdisplay_enabled.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // A switch preference supplies a Boolean here, which is unboxed into this
                // variable.
                boolean enabled = (boolean)newValue;
                if(!enabled){
                    // Any exception from turning off the display is ignored. Because the method
                    // returns true either way, the new value is saved regardless.
                    try {
                        WebinterfaceSecondaryDisplay.turnOffSPCustomerDisplay(getContext());
                    }
                    catch (Exception err) {

                    }
                }
                return true;
            }
        });

        // Ha rákattint a felhasználó a gombra, megnyílik a képválasztó:
        customerdisplayImageDescription.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The ImageOnly type limits the picker to images, and the chosen uri is delivered
                // to the pickMedia callback.
                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                return true;
            }
        });
    }
}

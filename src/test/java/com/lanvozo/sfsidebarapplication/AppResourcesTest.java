/*
 * Loads the app's resources under Robolectric to prove they inflate and fit together: every layout
 * through its generated view binding, every preference screen, a string id shared with the HID
 * library, and the navigation actions the screens use. Layout and navigation checks run in a bare
 * AppCompatActivity, so only the navigation host is real. The fixed counts pin how many bound
 * layouts and preference screens exist, so adding or removing one means changing its count too.
 */
package com.lanvozo.sfsidebarapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.lanvozo.sfsidebarapplication.databinding.ActivityMainBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    /**
     * Each layout of the app inflates through its binding class, which finds every view it names.
     * The screens the navigation graph and the wizard host are stood in by empty fragments: the
     * layouts are checked here, not the screens.
     */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        int bound = 0;
        // R.layout also lists layouts from libraries. Only names with a generated binding class in
        // the app's databinding package are checked; the rest are skipped at the catch.
        for (Field field : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                // The binding class name comes from the layout name, e.g. activity_main becomes
                // ActivityMainBinding.
                bindingClass = Class.forName("com.lanvozo.sfsidebarapplication.databinding."
                        + camelCase(field.getName()) + "Binding");
            } catch (ClassNotFoundException notAppLayout) {
                continue;
            }
            // A fresh activity for each layout, so no inflated view or fragment carries over to
            // the next one.
            AppCompatActivity activity = activityWithStandInScreens();
            ViewBinding binding = (ViewBinding) bindingClass.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, activity.getLayoutInflater());
            View root = binding.getRoot();
            // The one-argument inflate attaches the root to no parent; the layout name is the
            // assertion message.
            assertNull(field.getName(), root.getParent());
            bound++;
        }
        assertEquals(71, bound);
    }

    @Test
    public void everyPreferenceScreenInflates() throws Exception {
        // Preference screens are inflated under the app's theme rather than the bare application
        // context.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_SFSidebar);
        PreferenceManager manager = new PreferenceManager(context);
        int screens = 0;
        for (Field field : R.xml.class.getFields()) {
            // Only xml resources with the _preferences suffix count as screens, and each must hold
            // at least one preference.
            if (field.getName().endsWith("_preferences")) {
                PreferenceScreen screen = manager.inflateFromResource(context, field.getInt(null), null);
                assertTrue(field.getName(), screen.getPreferenceCount() > 0);
                screens++;
            }
        }
        assertEquals(12, screens);
    }

    /** The HID library's R names the app's app_name string by a fixed id. */
    @Test
    public void libhidAppNameKeepsItsId() {
        Context context = ApplicationProvider.getApplicationContext();
        // Both generated R classes must give app_name the same int, and that id must resolve to a
        // string in the app's resources.
        assertEquals(com.jalvelia.www.libhid.R.string.app_name, R.string.app_name);
        assertNotNull(context.getString(com.jalvelia.www.libhid.R.string.app_name));
    }

    /** The actions the app navigates by leave from the screens it calls them on. */
    @Test
    public void navigationGraphHoldsTheActionsTheScreensUse() {
        AppCompatActivity activity = activityWithStandInScreens();
        activity.setContentView(ActivityMainBinding.inflate(activity.getLayoutInflater()).getRoot());
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // The graph's start destination is the app screen.
        assertEquals(R.id.nav_app, navController.getCurrentDestination().getId());

        navController.navigate(R.id.nav_settings);
        Bundle args = new Bundle();
        args.putString("highlight_preference_key", "cashregister_enabled");
        // An action navigates only from the destination it is declared on, and the Navigation
        // library throws otherwise, so each action is tried right after reaching its source
        // screen.
        navController.navigate(R.id.action_nav_settings_to_cashRegisterSettingsFragment, args);
        assertEquals(R.id.cashRegisterSettingsFragment, navController.getCurrentDestination().getId());

        navController.navigate(R.id.nav_printerSettings);
        navController.navigate(R.id.action_nav_printerSettings_to_multiPrinterSettings);
        // Popping back returns to the printer settings, which is the source of the next action.
        navController.popBackStack();
        navController.navigate(R.id.action_nav_printerSettings_to_receiptPrinterNetworkConfig);
        assertEquals(R.id.receiptPrinterNetworkConfig, navController.getCurrentDestination().getId());
    }

    /** An activity whose fragment screens, other than the navigation host, are empty fragments. */
    private static AppCompatActivity activityWithStandInScreens() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader loader, @NonNull String className) {
                // The match is by exact class name: any other name, a NavHostFragment subclass
                // included, gets the empty Fragment.
                return className.equals(NavHostFragment.class.getName())
                        ? super.instantiate(loader, className) : new Fragment();
            }
        });
        return activity;
    }

    private static String camelCase(String name) {
        StringBuilder out = new StringBuilder();
        // Capitalises the first letter of each underscore-separated part, so every part must be
        // non-empty.
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}

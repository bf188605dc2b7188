/*
 * Runs MainActivity under Robolectric in a landscape 1280×800 dp configuration with native
 * graphics, pointing the app's stored base URL at a RefusingStockServer. It saves PNG screenshots
 * of the whole window. The home screen is always saved. When the screen system property names a
 * navigation destination id, that destination is opened and saved as well. The activity is then
 * paused, stopped and destroyed before the server is closed by try-with-resources.
 */
package com.lanvozo.sfsidebarapplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import com.lanvozo.stubs.stockserver.RefusingStockServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app on Robolectric as a user starts it, with the stock-server
 * stand-in that it reaches at start, and saves what shows under app/target/screenshots. With -Dscreen=ID
 * it also opens that drawer destination and saves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (RefusingStockServer stockServer = new RefusingStockServer(0)) {
            // commit, not apply, writes the preference synchronously, so the URL is stored before
            // the activity is built and reads it. getPort supplies the port the server actually
            // uses.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("baseURLstr", "http://127.0.0.1:" + stockServer.getPort()).commit();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            // Runs the work queued on the main looper during setup, so the first screen is laid
            // out before it is captured.
            ShadowLooper.idleMainLooper();
            save(activity, "home");
            // An empty default means no extra screen. getIdentifier returns 0 when the package has
            // no id of that name.
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty()) {
                int id = activity.getResources().getIdentifier(screen, "id", activity.getPackageName());
                Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(id);
                ShadowLooper.idleMainLooper();
                save(activity, screen);
            }
            controller.pause().stop().destroy();
        } catch (Throwable failure) {
            failure.printStackTrace();
            throw failure;
        }
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of its current width and height, then writes
     * it as target/screenshots/NAME.png relative to the working directory. Missing folders are
     * created first, and a file of the same name is overwritten. PNG is lossless, so the quality
     * argument has no effect.
     */
    private static void save(MainActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}

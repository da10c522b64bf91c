package com.pelrovo.solive.powerliftprogram;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: not a test, run it with
 * {@code mvn -B test -Dtest=StartApp}. It prints the texts on the screen and writes a picture of
 * it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // the host's part for WorkManager: start the provider that the manifest declares
        Robolectric.setupContentProvider(InitializationProvider.class, "com.pelrovo.solive.powerliftprogram.androidx-startup");
        // The provider is set up before the activity is built, so WorkManager is already
        // initialized when the activity is created.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() leaves posted main-looper tasks pending, and the clock stays still until the
        // looper runs; idle() runs them so the texts and picture show the filled-in screen.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen texts: " + Ui.texts(screen, new java.util.ArrayList<String>()));
        // The decor view is laid out at the qualifier size during setup; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: target/screen.png");
    }
}

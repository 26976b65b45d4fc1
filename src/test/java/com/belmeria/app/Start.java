/*
 * Launches the app through the AppRunner rule and prints the first activity's class and visible
 * text. The screenshot step then runs only under Robolectric's NATIVE graphics mode: it draws the
 * window's decor view into a bitmap and saves it as PNG.
 */
package com.belmeria.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;

/**
 * The program's start (README): the backend stand-in, then the launcher activity; prints what the
 * screen shows and, where Robolectric's native graphics run (x86-64), writes a screenshot to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Rule
    public AppRunner app = new AppRunner();

    @Test
    public void start() throws Exception {
        Activity activity = app.launch();
        System.out.println(activity.getClass().getSimpleName() + " shows:\n" + AppRunner.screen(activity));

        // Any other graphics mode ends the test right after the text dump, so the test still
        // passes without a picture.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("No screenshot: native graphics are not available on this machine.");
            return;
        }
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out bounds; Bitmap.createBitmap throws if either side
        // is zero, so launch must leave the window measured and laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument 100 has no effect here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}

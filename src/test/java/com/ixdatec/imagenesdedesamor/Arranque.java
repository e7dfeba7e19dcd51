/*
 * Renders the launched main screen into a PNG for a person to look at; the test asserts nothing.
 */
package com.ixdatec.imagenesdedesamor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The start: launches the launcher activity under Robolectric and draws it to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {
    @Test
    public void start() throws Exception {
        View window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Runs work still queued on the main looper after setup, so the drawing reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        // Sized from the decor view that setup laid out; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, and since PNG is lossless the quality of
        // 100 has no effect.
        File file = new File("target/screen.png");
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}

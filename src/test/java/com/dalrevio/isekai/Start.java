package com.dalrevio.isekai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start, left out of the test run: launches MainActivity on the stand-in server, lets
 * the first loads finish and saves the screen as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start extends Harness {

    @Test
    public void start() throws Exception {
        View screen = start(MainActivity.class).getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels; the qualifiers fix the screen at
        // 411 by 891 dp.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target is missing there,
        // FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.err.println("Screen saved to " + png.getAbsolutePath());
    }
}

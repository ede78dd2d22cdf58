package com.za.house;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test; README): the server stand-in, then the launcher activity through the Application the
 * manifest names; prints the texts on the screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void run() throws Exception {
        MainActivity main = launch();
        waitFor(() -> visibleText(main.findViewById(R.id.fl_content)).contains("阳光花园"));
        View screen = main.getWindow().getDecorView();
        System.out.println("---- screen texts ----\n" + visibleText(screen) + "----");
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }
}

/*
 * Launches the app under Robolectric with native graphics and waits until the login screen's
 * background and logo images are loaded. It then prints every visible text on the screen and
 * writes a PNG screenshot of the whole window. The server is started first so that the launcher
 * activity's requests get answers. idleUntil drives the paused main looper until both ImageViews
 * hold drawables, and one more second of looper time passes before the decor view is walked and
 * drawn.
 */
package com.zenmerex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The README's start command (not part of the test run): starts the stand-in server and the app from
 * its launcher, prints the first screen's texts and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        final Activity activity = TestSupport.launch();
        // Both views are checked again on every pass of the looper loop. A null drawable means the
        // image has not been delivered yet, and the wait fails after ten seconds.
        TestSupport.idleUntil("the login images", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(R.id.tour_background)).getDrawable() != null
                        && ((ImageView) activity.findViewById(R.id.tour_logo)).getDrawable() != null;
            }
        });
        // lets Picasso's fade-in finish
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + "; the screen shows:");
        printTexts(root);

        // The bitmap takes the decor view's laid-out width and height, so it relies on setup()
        // having already measured and laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        // The directories are created so that the write also works on a fresh checkout. The result
        // of mkdirs is ignored, so an existing target/ is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the views depth first. Any TextView subclass, such as a Button, counts as text.
     * isShown also checks ancestors, so texts inside a hidden group are visited but not printed.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

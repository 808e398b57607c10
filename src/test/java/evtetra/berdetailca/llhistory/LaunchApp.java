/*
 * Starts the launcher activity resolved through the package manager, waits up to 30 s for it to
 * start another screen and, if it does, builds that screen and gives it one more second. The
 * reached screen's visible texts are printed and its decor view is drawn with native graphics into
 * a PNG.
 */
package evtetra.berdetailca.llhistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app as a device would, from its launcher screen, with the
 * config-server stand-in on 127.0.0.1, prints the screen it reaches and its texts, and draws it
 * into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
  @Test
  public void start() throws Exception {
    // Runs first so the "adserver.api" property points at the local server before any activity
    // reads it.
    TestEnv.server();
    Context app = RuntimeEnvironment.getApplication();
    TestEnv.linkDeviceData(app);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
        .asSubclass(Activity.class), launch).setup().get();
    System.out.println("Started " + screen.getClass().getSimpleName() + ", waiting for its config and ad...");
    // Returns null when nothing starts within 30 s; the launcher screen itself is then the one
    // reported and drawn.
    Intent next = TestEnv.awaitNextActivity(screen, Duration.ofSeconds(30));
    if (next != null) {
      screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
          .asSubclass(Activity.class), next).setup().get();
      TestEnv.awaitNextActivity(screen, Duration.ofSeconds(1));
    }
    System.out.println("Screen reached: " + screen.getClass().getSimpleName());
    for (String text : TestEnv.visibleTexts(screen.getWindow().getDecorView())) {
      System.out.println("  " + text);
    }
    View root = screen.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size; a zero width or height would make
    // createBitmap throw.
    Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(picture));
    // FileOutputStream does not create the target folder, so it must exist beforehand.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}

package evtetra.berdetailca.llhistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: the config-server stand-in, the device's data path, the looper. */
public final class TestEnv {
  static ConfigServer server;

  private TestEnv() {}

  /** Starts the config-server stand-in once and points the app's "adserver.api" setting at it. */
  public static ConfigServer server() throws Exception {
    if (server == null) {
      server = new ConfigServer();
    }
    System.setProperty("adserver.api", server.apiBase());
    return server;
  }

  /** The device's part: /data/data/<package> leads to the folder Robolectric keeps the app's data in. */
  public static void linkDeviceData(Context context) throws Exception {
    Path link = Path.of("/data/data", context.getPackageName());
    Files.createDirectories(link.getParent());
    Files.deleteIfExists(link);
    Files.createSymbolicLink(link, Path.of(context.getApplicationInfo().dataDir));
    new File(context.getApplicationInfo().dataDir, "databases").mkdirs();
  }

  /** Runs the main looper until `from` starts another screen, closing a stand-in ad that shows (not a spinner). */
  public static Intent awaitNextActivity(Activity from, Duration max) throws Exception {
    for (long waited = 0; waited < max.toMillis(); waited += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Intent next = shadowOf(from).peekNextStartedActivity();
      if (next != null) {
        return shadowOf(from).getNextStartedActivity();
      }
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing()) {
        dialog.dismiss();
      }
      Thread.sleep(20);
    }
    return null;
  }

  /** The device's permission screen answers the request `activity` made last: every permission denied. */
  public static void denyPermissions(Activity activity) {
    Intent screen = shadowOf(activity).getNextStartedActivity();
    String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    int[] denied = new int[names.length];
    Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
    shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied));
  }

  /** The texts of the shown TextViews (buttons included) under a view, in layout order. */
  public static List<String> visibleTexts(View view) {
    List<String> texts = new ArrayList<>();
    if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View child = ((ViewGroup) view).getChildAt(i);
        // A pager's neighbour page lies beside the shown area, out of sight.
        if (view.getWidth() > 0 && (child.getRight() <= view.getScrollX() || child.getLeft() >= view.getScrollX() + view.getWidth())) {
          continue;
        }
        texts.addAll(visibleTexts(child));
      }
    }
    return texts;
  }
}

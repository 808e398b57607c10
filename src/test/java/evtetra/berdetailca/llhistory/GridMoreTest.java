/*
 * Tests the app grid screen: each test stores an app list as JSON under "data" in shared
 * preferences, builds the grid and checks the laid-out items, their logos loaded in the
 * background, taps that open a store link, and the exit dialog reached by back. Taps are sent as
 * raw down and up touch events on the RecyclerView at a point, so they go through the list's own
 * hit-testing rather than a direct view click.
 */
package evtetra.berdetailca.llhistory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import evtetra.berdetailca.llhistory.acti.OptionActivity;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GridMoreTest {

  /**
   * commit() writes synchronously, so the data is in place before the activity reads it on create;
   * idling 100 ms lets posted layout work finish.
   */
  static Grid_more start(String data) {
    RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE).edit()
        .putString("data", data).commit();
    Grid_more grid = Robolectric.buildActivity(Grid_more.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    return grid;
  }

  /**
   * Both events share one down time and the up follows 50 ms later, well under the long-press
   * timeout, so the pair counts as a tap.
   */
  static void tap(View list, float x, float y) {
    long now = SystemClock.uptimeMillis();
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  static Dialog exitDialog(Grid_more grid) {
    grid.onBackPressed();
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void gridListsTheConfigAppsOpensATappedOneAndContinuesToTheMenu() throws Exception {
    // The config server's app entry for this package is stored unchanged as the grid's data.
    Grid_more grid = start(TestEnv.server().apps.getJSONObject("evtetra.berdetailca.llhistory").toString());
    assertEquals(Arrays.asList("Notes", "Weather", "Compass"), TestEnv.visibleTexts(grid.recyclerView));
    View notes = grid.recyclerView.getChildAt(0), weather = grid.recyclerView.getChildAt(1);
    View compass = grid.recyclerView.getChildAt(2);
    // Positive width, rising left edges and equal tops show the three items laid out side by side
    // in one row.
    assertTrue(notes.getWidth() > 0 && notes.getLeft() < weather.getLeft() && weather.getLeft() < compass.getLeft());
    assertEquals(notes.getTop(), compass.getTop());
    for (int i = 0; i < 3; i++) {
      ImageView logo = grid.recyclerView.getChildAt(i).findViewById(R.id.img_extra);
      // Logos load off the main thread, so each round sleeps 50 ms and drains the looper, giving
      // up after 200 rounds, about 10 s.
      for (int waited = 0; logo.getDrawable() == null && waited < 200; waited++) {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertNotNull(logo.getDrawable());
    }

    tap(grid.recyclerView, weather.getLeft() + weather.getWidth() / 2f, weather.getTop() + weather.getHeight() / 2f);
    Intent open = shadowOf(grid).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=com.example.weather", open.getDataString());
    // No installed app can open the link: the grid says so and stays.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    tap(grid.recyclerView, weather.getLeft() + weather.getWidth() / 2f, weather.getTop() + weather.getHeight() / 2f);
    assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    assertFalse(grid.isFinishing());
    // Switched back off so later starts are recorded again instead of being resolved.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

    Dialog dialog = exitDialog(grid);
    assertTrue(dialog.isShowing());
    // Continue closes the dialog, starts OptionActivity and finishes the grid.
    dialog.findViewById(R.id.btnConti).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(OptionActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    assertTrue(grid.isFinishing());
  }

  @Test
  public void exitDialogSharesTheAppAndLaterClosesIt() {
    Grid_more grid = start("");
    Dialog dialog = exitDialog(grid);
    dialog.findViewById(R.id.btnshare).performClick();
    // The share goes out inside a chooser; the inner send intent is carried as its EXTRA_INTENT.
    Intent share = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=evtetra.berdetailca.llhistory"));
    assertFalse(grid.isFinishing());
    // Later closes the dialog and the grid and starts nothing.
    dialog.findViewById(R.id.btnLater).performClick();
    assertFalse(dialog.isShowing());
    assertTrue(grid.isFinishing());
    assertNull(shadowOf(grid).getNextStartedActivity());
  }

  @Test
  public void noStoredAppsLeavesTheGridEmpty() throws Exception {
    // An empty string and an object with an empty "data" array both give no items, and a tap near
    // the top-left corner opens nothing.
    for (String data : new String[] {"", new JSONObject().put("data", new JSONArray()).toString()}) {
      Grid_more grid = start(data);
      assertEquals(0, grid.recyclerView.getChildCount());
      tap(grid.recyclerView, 10, 10);
      assertNull(shadowOf(grid).getNextStartedActivity());
    }
  }
}

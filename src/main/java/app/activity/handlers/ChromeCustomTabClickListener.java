/*
 * Click handler for CalleridOptionActivity that builds a custom-tabs VIEW intent by hand, targets
 * the Chrome package, and opens the queurl value read from the activity's adManager.
 */
package app.activity.handlers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.acti.CalleridOptionActivity;

public class ChromeCustomTabClickListener implements View.OnClickListener {
  public final CalleridOptionActivity activity;

  public ChromeCustomTabClickListener(final CalleridOptionActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("NewApi")
  @Override
  public void onClick(View view) {
    // Opens the stored url in a Chrome custom tab tinted with the primary color
    Intent intent = new Intent("android.intent.action.VIEW");
    // OR-ing with 0xFF000000 forces full opacity, so 0x00336699 becomes 0xFF336699; the boxed
    // value is never null, so the toolbar color is always set.
    Integer colorInt = ContextCompat.getColor(activity, R.color.colorPrimary) | 0xFF000000;
    // Custom-tabs intents must carry the SESSION key even with a null binder; the intent is fresh,
    // so the key is always added.
    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
      Bundle extras = new Bundle();
      extras.putBinder("android.support.customtabs.extra.SESSION", null);
      intent.putExtras(extras);
    }
    intent.putExtra(
      "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
      true);
    Bundle extras = new Bundle();
    if (colorInt != null) {
      extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR",
        colorInt);
    }
    intent.putExtras(extras);
    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
    // With the package fixed to Chrome, a device without Chrome makes startActivity throw
    // ActivityNotFoundException, which nothing here catches.
    intent.setPackage("com.android.chrome");
    intent.setData(Uri.parse(activity.adManager.getQueUrl()));
    activity.startActivity(intent, null);
  }
}

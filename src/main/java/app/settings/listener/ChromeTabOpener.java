/*
 * Click handler that opens the URL from the activity's preferences in Chrome as a Custom Tab. It
 * passes the raw custom-tabs extras: a null session binder, instant apps enabled, an opaque
 * primary-colour toolbar and share state 0.
 */
package app.settings.listener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.optclass.CallHistoryActivity;

public class ChromeTabOpener implements View.OnClickListener {
  public final CallHistoryActivity activity;

  //Constructor
  public ChromeTabOpener(CallHistoryActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("NewApi")
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    Integer color = ContextCompat.getColor(activity, R.color.colorPrimary);
    // OR-ing with 0xFF000000 forces full alpha, so a translucent colorPrimary still gives an
    // opaque toolbar.
    int intColor = color | 0xFF000000;

    //check whether the session extra exists or not
    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
      Bundle bundle = new Bundle();
      bundle.putBinder("android.support.customtabs.extra.SESSION", null);
      intent.putExtras(bundle);
    }

    //instant app launch
    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

    Bundle extras = new Bundle();
    if (color != null)
      extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", intColor);

    intent.putExtras(extras);

    //Share state
    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

    // Pinning the package makes startActivity throw ActivityNotFoundException when Chrome is not
    // installed.
    intent.setPackage("com.android.chrome");

    //setting data and showing
    intent.setData(Uri.parse(activity.prefs.getQueUrl()));
    activity.startActivity(intent, null);
  }
}

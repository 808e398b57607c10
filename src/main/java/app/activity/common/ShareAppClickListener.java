/*
 * On tap, sends a plain-text ACTION_SEND intent whose message ends with a Play Store details link
 * built from gridMore's package name, wrapped in a chooser titled "share".
 */
package app.activity.common;

import android.content.Intent;
import android.view.View;

import evtetra.berdetailca.llhistory.Grid_more;

/**
 * Shares the app's store link through the system chooser, with the same text as OptionActivity.
 */
public class ShareAppClickListener implements View.OnClickListener {
  public final Grid_more gridMore;

  public ShareAppClickListener(Grid_more gridMore) {
    this.gridMore = gridMore;
  }

  @Override
  public void onClick(View view) {
    Intent share = new Intent();
    share.setAction(Intent.ACTION_SEND);
    share.putExtra(Intent.EXTRA_TEXT,
      "Call History : Call Detail Any Number\nCall History : Call Detail Any Number app is easily find call details of any number and also get whatsapp chats,SMS details etc...Check below link\n http://play.google.com/store/apps/details?id="
        + gridMore.getPackageName());
    share.setType("text/plain");
    // Wrapping the intent in createChooser shows the app picker on every tap instead of going
    // straight to a remembered default app.
    gridMore.startActivity(Intent.createChooser(share, "share"));
  }
}

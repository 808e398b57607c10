/*
 * Click handler that holds a Dialog and a CalleridOptionActivity; each click first dismisses the
 * dialog and then finishes the activity, closing both together.
 */
package app.activity.handlers;

import android.app.Dialog;
import android.view.View;

import evtetra.berdetailca.llhistory.acti.CalleridOptionActivity;

public class ActivityCloseClickListener implements View.OnClickListener {
  public final CalleridOptionActivity activity;
  public final Dialog dialog;

  public ActivityCloseClickListener(
    CalleridOptionActivity activity,
    Dialog dialog
  ) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    activity.finish();
  }
}

/*
 * Click handler that dismisses the given dialog and then finishes the activity that showed it,
 * closing that screen.
 */
package app.settings.listener;

import android.app.Dialog;
import android.view.View;

import evtetra.berdetailca.llhistory.optclass.CallHistoryActivity;

public class DialogDismissListener implements View.OnClickListener {
  public final CallHistoryActivity activity;
  public final Dialog dialog;

  public DialogDismissListener(CallHistoryActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    activity.finish();
  }
}

/*
 * Dialog button handler that only cancels the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.settings.listener;

import android.content.DialogInterface;

import evtetra.berdetailca.llhistory.optclass.SearchUserActivity;

public class DialogCancelListener implements DialogInterface.OnClickListener {
  public DialogCancelListener(SearchUserActivity searchUserActivity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}

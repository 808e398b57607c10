/*
 * Click handler that dismisses its dialog and then calls finishAffinity on Grid_more, finishing it
 * and every activity below it in the current task that shares its affinity.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.view.View;

import evtetra.berdetailca.llhistory.Grid_more;

public class ExitAppClickListener implements View.OnClickListener {
  public final Grid_more gridMore;
  public final Dialog dialog;

  public ExitAppClickListener(
    Grid_more gridMore,
    Dialog dialog
  ) {
    this.gridMore = gridMore;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    gridMore.finishAffinity();
  }
}

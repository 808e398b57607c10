/*
 * Click handler holding a Grid_more and a Dialog: it dismisses the dialog, opens OptionActivity,
 * and then finishes Grid_more, so Back from OptionActivity does not return there.
 */
package app.dialog.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import evtetra.berdetailca.llhistory.Grid_more;
import evtetra.berdetailca.llhistory.acti.OptionActivity;

public class OpenOptionClickListener implements View.OnClickListener {
  public final Grid_more gridMore;
  public final Dialog dialog;

  public OpenOptionClickListener(
    Grid_more gridMore,
    Dialog dialog
  ) {
    this.gridMore = gridMore;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
    final Intent intent = new Intent(gridMore, OptionActivity.class);
    gridMore.startActivity(intent);
    gridMore.finish();
  }
}

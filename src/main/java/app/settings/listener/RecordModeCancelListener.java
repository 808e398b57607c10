package app.settings.listener;

import android.app.Dialog;
import android.view.View;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Cancel of the record-mode dialog: dismisses it and leaves the saved choice as it was.
 */
public class RecordModeCancelListener implements View.OnClickListener {
  public final Dialog dialog;

  /**
   * The activity argument is ignored, and the listener holds no reference to it.
   */
  public RecordModeCancelListener(OtherSettingActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}

package app.settings.listener;

import android.app.Dialog;
import android.view.View;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Cancel of the audio-source dialog: cancels it and leaves the saved source as it was.
 */
public class AudioSourceCancelListener implements View.OnClickListener {
  public final Dialog dialog;

  /**
   * The activity argument is ignored, and the listener holds no reference to it.
   */
  public AudioSourceCancelListener(OtherSettingActivity activity, Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}

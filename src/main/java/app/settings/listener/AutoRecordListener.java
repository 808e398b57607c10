package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Selects automatic recording in the record-mode dialog, then closes the dialog.
 */
public class AutoRecordListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public AutoRecordListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores isChecked and acts only when automatic is not already selected; the other mode's
        // flag is cleared so one choice is kept.
        if (!activity.autoChecked) {
            activity.autoChecked = true;
            activity.manualChecked = false;
            activity.recordModeText.setText("Record mode(AUTO)");
            activity.autoRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

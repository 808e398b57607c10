package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Selects manual recording in the record-mode dialog, then closes the dialog.
 */
public class ManualRecordListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public ManualRecordListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores isChecked and acts only when manual is not already selected; the other mode's
        // flag is cleared so one choice is kept.
        if (!activity.manualChecked) {
            activity.manualChecked = true;
            activity.autoChecked = false;
            activity.recordModeText.setText("Record mode(MANUAL)");
            activity.manualRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

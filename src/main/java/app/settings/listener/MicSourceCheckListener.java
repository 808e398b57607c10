/*
 * Handles a check change on the microphone option of an audio source dialog. It makes microphone
 * the only selected source among OtherSettingActivity's eight flags, updates the activity's label
 * and radio button, and closes the dialog.
 */
package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

public class MicSourceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public MicSourceCheckListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs whatever isChecked is; when the microphone is already selected nothing changes and
        // the dialog stays open. The flag is set before setChecked, so a nested callback returns
        // here.
        if (!activity.microphoneChecked) {
            activity.microphoneChecked = true;
            activity.defaultSourceChecked = false;
            activity.uplinkChecked = false;
            activity.downlinkChecked = false;
            activity.callChecked = false;
            activity.cameraChecked = false;
            activity.recognitionChecked = false;
            activity.communicationChecked = false;
            activity.sourcesText.setText("Audio source(MIC)");
            activity.microphoneRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

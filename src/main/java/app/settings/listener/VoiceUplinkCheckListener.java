/*
 * Handles a check change on the voice uplink option of an audio source dialog. It makes uplink the
 * only selected source among OtherSettingActivity's eight flags, updates the activity's label and
 * radio button, and closes the dialog.
 */
package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

public class VoiceUplinkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public VoiceUplinkCheckListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs whatever isChecked is; when uplink is already selected nothing changes and the
        // dialog stays open. The flag is set before setChecked, so a nested callback returns here.
        if (!activity.uplinkChecked) {
            activity.uplinkChecked = true;
            activity.microphoneChecked = false;
            activity.defaultSourceChecked = false;
            activity.downlinkChecked = false;
            activity.callChecked = false;
            activity.cameraChecked = false;
            activity.recognitionChecked = false;
            activity.communicationChecked = false;
            activity.sourcesText.setText("Audio source(VOICE UPLINK)");
            activity.uplinkRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

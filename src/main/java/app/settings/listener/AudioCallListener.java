package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Selects VOICE CALL as the audio source in the settings dialog, then closes the dialog.
 */
public class AudioCallListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public AudioCallListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // As in MicSourceCheckListener: acts only when VOICE CALL is not already selected.
        if (!activity.callChecked) {
            activity.callChecked = true;
            activity.defaultSourceChecked = false;
            activity.microphoneChecked = false;
            activity.uplinkChecked = false;
            activity.downlinkChecked = false;
            activity.cameraChecked = false;
            activity.recognitionChecked = false;
            activity.communicationChecked = false;
            activity.sourcesText.setText("Audio source(VOICE CALL)");
            activity.callRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

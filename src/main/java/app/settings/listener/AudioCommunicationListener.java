package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Selects VOICE COMMUNICATION as the audio source in the settings dialog, then closes the dialog.
 */
public class AudioCommunicationListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public AudioCommunicationListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // As in MicSourceCheckListener: acts only when VOICE COMMUNICATION is not already selected.
        if (!activity.communicationChecked) {
            activity.communicationChecked = true;
            activity.defaultSourceChecked = false;
            activity.microphoneChecked = false;
            activity.uplinkChecked = false;
            activity.downlinkChecked = false;
            activity.callChecked = false;
            activity.cameraChecked = false;
            activity.recognitionChecked = false;
            activity.sourcesText.setText("Audio source(VOICE COMMUNICATION)");
            activity.communicationRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Selects VOICE RECOGNITION as the audio source in the settings dialog, then closes the dialog.
 */
public class AudioRecognitionListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public AudioRecognitionListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // As in MicSourceCheckListener: acts only when VOICE RECOGNITION is not already selected.
        if (!activity.recognitionChecked) {
            activity.recognitionChecked = true;
            activity.defaultSourceChecked = false;
            activity.microphoneChecked = false;
            activity.uplinkChecked = false;
            activity.downlinkChecked = false;
            activity.callChecked = false;
            activity.cameraChecked = false;
            activity.communicationChecked = false;
            activity.sourcesText.setText("Audio source(VOICE RECOGNITION)");
            activity.recognitionRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

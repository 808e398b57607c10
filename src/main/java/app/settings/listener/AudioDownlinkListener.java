package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Selects VOICE DOWNLINK as the audio source in the settings dialog, then closes the dialog.
 */
public class AudioDownlinkListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public AudioDownlinkListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // As in MicSourceCheckListener: acts only when VOICE DOWNLINK is not already selected.
        if (!activity.downlinkChecked) {
            activity.downlinkChecked = true;
            activity.defaultSourceChecked = false;
            activity.microphoneChecked = false;
            activity.uplinkChecked = false;
            activity.callChecked = false;
            activity.cameraChecked = false;
            activity.recognitionChecked = false;
            activity.communicationChecked = false;
            activity.sourcesText.setText("Audio source(VOICE DOWNLINK)");
            activity.downlinkRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

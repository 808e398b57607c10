package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Selects CAMCORDER as the audio source in the settings dialog, then closes the dialog.
 */
public class AudioCamcorderListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public AudioCamcorderListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // As in MicSourceCheckListener: acts only when CAMCORDER is not already selected.
        if (!activity.cameraChecked) {
            activity.cameraChecked = true;
            activity.defaultSourceChecked = false;
            activity.microphoneChecked = false;
            activity.uplinkChecked = false;
            activity.downlinkChecked = false;
            activity.callChecked = false;
            activity.recognitionChecked = false;
            activity.communicationChecked = false;
            activity.sourcesText.setText("Audio source(CAMCORDER)");
            activity.cameraRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

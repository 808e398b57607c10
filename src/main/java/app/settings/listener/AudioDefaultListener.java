package app.settings.listener;

import android.app.Dialog;
import android.widget.CompoundButton;

import evtetra.berdetailca.llhistory.optclass.OtherSettingActivity;

/**
 * Selects DEFAULT as the audio source in the settings dialog, then closes the dialog.
 */
public class AudioDefaultListener implements CompoundButton.OnCheckedChangeListener {
    public final OtherSettingActivity activity;
    public final Dialog dialog;

    public AudioDefaultListener(OtherSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // As in MicSourceCheckListener: acts only when DEFAULT is not already selected.
        if (!activity.defaultSourceChecked) {
            activity.defaultSourceChecked = true;
            activity.microphoneChecked = false;
            activity.uplinkChecked = false;
            activity.downlinkChecked = false;
            activity.callChecked = false;
            activity.cameraChecked = false;
            activity.recognitionChecked = false;
            activity.communicationChecked = false;
            activity.sourcesText.setText("Audio source(DEFAULT)");
            activity.defaultSourceRadio.setChecked(true);
            dialog.dismiss();
        }
    }
}

/*
 * Shows one of three settings screens chosen by the int extra "pos": 0 is the general layout, 1
 * the recording layout and 2 the storage layout. On each of the three, tapping the imgback image
 * finishes the activity. Only the recording screen does more: tapping either of its two rows
 * builds a new dialog, one for the record mode and one for the audio source. Each dialog reads the
 * public *Checked flags to tick the saved radio, then passes this activity and the dialog to
 * listener objects from app.settings.listener. The radio and cancel fields are reassigned on every
 * opening, so they point at the views of the most recently opened dialog.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

import app.settings.listener.AudioDefaultListener;
import app.settings.listener.AudioCallListener;
import app.settings.listener.AudioCamcorderListener;
import app.settings.listener.AudioCommunicationListener;
import app.settings.listener.AudioDownlinkListener;
import app.settings.listener.AudioRecognitionListener;
import app.settings.listener.AudioSourceCancelListener;
import app.settings.listener.AutoRecordListener;
import app.settings.listener.ManualRecordListener;
import app.settings.listener.MicSourceCheckListener;
import app.settings.listener.RecordModeCancelListener;
import app.settings.listener.VoiceUplinkCheckListener;

public class OtherSettingActivity extends AppCompatActivity
{
/**
 * Used when the intent carries no "pos" extra, so a plain launch shows the general screen.
 */
public static final int DEFAULT_POS = 0;
public RadioButton autoRadio;

public RadioButton manualRadio;

public RadioButton callRadio;

public RadioButton cameraRadio;

public RadioButton communicationRadio;

public RadioButton defaultSourceRadio;

public TextView cancelText;

public RadioButton downlinkRadio;

public RadioButton microphoneRadio;

public RelativeLayout recordModeLayout;

public TextView recordModeText;

public RadioButton recognitionRadio;

public RelativeLayout sourcesLayout;

public TextView sourcesText;

public RadioButton uplinkRadio;
public ImageView backImage;
/**
 * Saved choices that the dialogs restore when they open; all start false and this class only reads
 * them, so with none set the restore steps change nothing.
 */
public boolean autoChecked = false;
public boolean manualChecked = false;
public boolean defaultSourceChecked = false;
public boolean microphoneChecked = false;
public boolean uplinkChecked = false;
public boolean downlinkChecked = false;
public boolean callChecked = false;
public boolean cameraChecked = false;
public boolean recognitionChecked = false;
public boolean communicationChecked = false;
/**
 * Screen index read from the intent; any value other than 0, 1 or 2 sets no content view and wires
 * no listeners.
 */
public int position;
@Override
public void onCreate(Bundle savedInstanceState)
{
super.onCreate(savedInstanceState);
position = getIntent().getIntExtra("pos", DEFAULT_POS);
getSupportActionBar().hide();

if(position==0)
{
setContentView(R.layout.activity_general);
backImage=(ImageView)findViewById(R.id.imgback);
backImage.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
finish();
}
});
}else if(position==1)
{
setContentView(R.layout.activity_recording);
backImage=(ImageView)findViewById(R.id.imgback);
backImage.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
finish();
}
});
// These rows and texts are looked up only on the recording screen, so on the other two screens the
// fields stay null.
recordModeLayout=(RelativeLayout)findViewById(R.id.rel2);
sourcesLayout=(RelativeLayout)findViewById(R.id.rel3);
recordModeText=(TextView)findViewById(R.id.txt3);
sourcesText=(TextView)findViewById(R.id.txt5);
// Each tap builds a new Dialog with new radio buttons, so no listener from an earlier opening is
// attached to them.
recordModeLayout.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
OtherSettingActivity mActivity=OtherSettingActivity.this;
final Dialog recordMode =new Dialog(mActivity);
recordMode.requestWindowFeature(Window.FEATURE_NO_TITLE);
recordMode.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
// Because the dialog is cancelable, the back key or a touch outside also closes it, and the cancel
// text's listener does not run in that case.
recordMode.setCancelable(true);
recordMode.setContentView(R.layout.dialog_startrecord);
// cancelText is shared with the sources dialog, so it refers to whichever of the two dialogs was
// opened last.
cancelText=(TextView)recordMode.findViewById(R.id.txtcancel);
autoRadio=(RadioButton)recordMode.findViewById(R.id.redioauto);
manualRadio=(RadioButton)recordMode.findViewById(R.id.rediomenu);
// The saved choice is applied after show(). If both flags are true, the manual block runs last and
// wins.
recordMode.show();
if (autoChecked) {

autoRadio.setChecked(true);
manualRadio.setChecked(false);
}
if (manualChecked) {

manualRadio.setChecked(true);
autoRadio.setChecked(false);
}
// The listeners are attached after the restore, so ticking the saved radio above does not fire
// them. For example, with autoChecked true the auto radio opens checked, and AutoRecordListener is
// called only on a later user change.
autoRadio.setOnCheckedChangeListener(new AutoRecordListener(mActivity,recordMode));
manualRadio.setOnCheckedChangeListener(new ManualRecordListener(mActivity,recordMode));

cancelText.setOnClickListener(new RecordModeCancelListener(mActivity,recordMode));

}
});
sourcesLayout.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
OtherSettingActivity mActivity=OtherSettingActivity.this;
// Built the same way as the record-mode dialog, with a new instance and new radios on every tap.
final Dialog Sources=new Dialog(mActivity);
Sources.requestWindowFeature(Window.FEATURE_NO_TITLE);
Sources.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
Sources.setCancelable(true);
                Sources.setContentView(R.layout.dialog_sources);
cancelText=(TextView)Sources.findViewById(R.id.txtcancel);
defaultSourceRadio=(RadioButton)Sources.findViewById(R.id.rediodefa);
microphoneRadio=(RadioButton)Sources.findViewById(R.id.rediomic);
uplinkRadio=(RadioButton)Sources.findViewById(R.id.redivoice);
downlinkRadio=(RadioButton)Sources.findViewById(R.id.redidown);
callRadio=(RadioButton)Sources.findViewById(R.id.rediocall);
cameraRadio=(RadioButton)Sources.findViewById(R.id.rediocam);
recognitionRadio=(RadioButton)Sources.findViewById(R.id.redioreco);
communicationRadio=(RadioButton)Sources.findViewById(R.id.rediocommu);
Sources.show();
// Each block ticks one source and clears the other seven, and the blocks run in a fixed order, so
// the last true flag wins. For example, with both microphoneChecked and callChecked true, only the
// call radio ends up checked.
if(defaultSourceChecked){
defaultSourceRadio.setChecked(true);
microphoneRadio.setChecked(false);
uplinkRadio.setChecked(false);
downlinkRadio.setChecked(false);
callRadio.setChecked(false);
cameraRadio.setChecked(false);
recognitionRadio.setChecked(false);
communicationRadio.setChecked(false);
}

if(microphoneChecked) {
microphoneRadio.setChecked(true);
defaultSourceRadio.setChecked(false);
uplinkRadio.setChecked(false);
downlinkRadio.setChecked(false);
callRadio.setChecked(false);
cameraRadio.setChecked(false);
recognitionRadio.setChecked(false);
communicationRadio.setChecked(false);
}

if(uplinkChecked)
{
uplinkRadio.setChecked(true);
defaultSourceRadio.setChecked(false);
microphoneRadio.setChecked(false);
downlinkRadio.setChecked(false);
callRadio.setChecked(false);
cameraRadio.setChecked(false);
recognitionRadio.setChecked(false);
communicationRadio.setChecked(false);
}

if(downlinkChecked)
{
downlinkRadio.setChecked(true);
defaultSourceRadio.setChecked(false);
uplinkRadio.setChecked(false);
microphoneRadio.setChecked(false);
callRadio.setChecked(false);
cameraRadio.setChecked(false);
recognitionRadio.setChecked(false);
communicationRadio.setChecked(false);
}

if(callChecked) {
callRadio.setChecked(true);
defaultSourceRadio.setChecked(false);
uplinkRadio.setChecked(false);
downlinkRadio.setChecked(false);
microphoneRadio.setChecked(false);
cameraRadio.setChecked(false);
recognitionRadio.setChecked(false);
communicationRadio.setChecked(false);
}

if(cameraChecked) {
cameraRadio.setChecked(true);
defaultSourceRadio.setChecked(false);
uplinkRadio.setChecked(false);
downlinkRadio.setChecked(false);
callRadio.setChecked(false);
microphoneRadio.setChecked(false);
recognitionRadio.setChecked(false);
communicationRadio.setChecked(false);
}

if(recognitionChecked) {
recognitionRadio.setChecked(true);
defaultSourceRadio.setChecked(false);
uplinkRadio.setChecked(false);
downlinkRadio.setChecked(false);
callRadio.setChecked(false);
cameraRadio.setChecked(false);
microphoneRadio.setChecked(false);
communicationRadio.setChecked(false);
}

if(communicationChecked)
{
communicationRadio.setChecked(true);
defaultSourceRadio.setChecked(false);
uplinkRadio.setChecked(false);
downlinkRadio.setChecked(false);
callRadio.setChecked(false);
cameraRadio.setChecked(false);
recognitionRadio.setChecked(false);
microphoneRadio.setChecked(false);
}

// As in the record-mode dialog, these listeners are attached only after the restore, so restoring
// the saved source cannot trigger them.
defaultSourceRadio.setOnCheckedChangeListener(new AudioDefaultListener(mActivity,Sources));
microphoneRadio.setOnCheckedChangeListener(new MicSourceCheckListener(mActivity,Sources));
uplinkRadio.setOnCheckedChangeListener(new VoiceUplinkCheckListener(mActivity,Sources));
downlinkRadio.setOnCheckedChangeListener(new AudioDownlinkListener(mActivity,Sources));
callRadio.setOnCheckedChangeListener(new AudioCallListener(mActivity,Sources));
cameraRadio.setOnCheckedChangeListener(new AudioCamcorderListener(mActivity,Sources));
recognitionRadio.setOnCheckedChangeListener(new AudioRecognitionListener(mActivity,Sources));
communicationRadio.setOnCheckedChangeListener(new AudioCommunicationListener(mActivity,Sources));

// Cancel here cancels the dialog, while the record-mode dialog's RecordModeCancelListener
// dismisses it.
cancelText.setOnClickListener(new AudioSourceCancelListener(mActivity,Sources));
}
});
}else if(position==2){
// The storage screen wires only its back image and has no dialogs.
setContentView(R.layout.activity_storage);
backImage=(ImageView)findViewById(R.id.imgback);
backImage.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
finish();
}
});
}

}

}

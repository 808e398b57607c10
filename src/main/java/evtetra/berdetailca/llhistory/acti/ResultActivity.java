package evtetra.berdetailca.llhistory.acti;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;

/**
 * Result screen after a purchase: shows the number (CallHistoryActivity) and the email
 * (RegMailActivity) that the flow saved under "Number" and "EmailID".
 */
public class ResultActivity extends AppCompatActivity {

    public TextView numberText;
    public TextView emailText;
    public AdConfigManager prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        prefs = new AdConfigManager(this);

        numberText = (TextView) findViewById(R.id.txtnumber);
        emailText = (TextView) findViewById(R.id.txtemail);
        numberText.setText("Number: " + prefs.prefs.getString("Number", ""));
        emailText.setText("Email: " + prefs.prefs.getString("EmailID", ""));
    }
}

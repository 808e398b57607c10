/*
 * Shows a bank's enquiry and customer-care phone numbers under a banner image, all three taken
 * from the starting intent's extras "enquiry", "customer" and "image", and calls or dials a number
 * when its button is tapped. onCreate asks once for CALL_PHONE with request code 1001 and wires
 * the back arrow, and onRequestPermissionsResult may ask again. onResume reads the extras, fills
 * the views and attaches both call listeners each time the screen comes to the front. callAction
 * is asked at tap time, so a grant given after the screen opened takes effect on the next tap.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import evtetra.berdetailca.llhistory.R;

public class CheckBankBalance extends AppCompatActivity {

    public ImageView backButton;
    public ImageView bannerView;
    public Button checkBalanceButton;
    public Button checkCustomerButton;
    /**
     * Filled from the extras in onResume; each keeps its layout text when its extra is missing.
     */
    public TextView balanceNumberView, customerNumberView;
    public Context activityContext;

    public String bankImageName;
    /**
     * Null when the "enquiry" extra is absent, and then the balance button does nothing.
     */
    public String enquiryPhone;
    public String customerPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_balance_container);
        getSupportActionBar().hide();
        activityContext = this;
        int callPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                callPermission != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives later in onRequestPermissionsResult under the same code 1001, so
            // the views below are set up without waiting for it.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE},
                    1001);
        }
        bannerView = findViewById(R.id.banner);
        checkBalanceButton = findViewById(R.id.checkBalance);
        checkCustomerButton = findViewById(R.id.checkCustomer);
        balanceNumberView = findViewById(R.id.balanceNumber);
        customerNumberView = findViewById(R.id.customerNumber);
        backButton = (ImageView) findViewById(R.id.Iv_back5);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are passed to super and otherwise ignored. A denied
        // CALL_PHONE is asked for again only while the system still asks the user for it.
        if (requestCode == 1001) {
            int callPermission = ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.CALL_PHONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    callPermission != PackageManager.PERMISSION_GRANTED &&
                    shouldShowRequestPermissionRationale(android.Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE},
                        1001);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView = findViewById(R.id.banner);
        checkBalanceButton = findViewById(R.id.checkBalance);
        checkCustomerButton = findViewById(R.id.checkCustomer);
        balanceNumberView = findViewById(R.id.balanceNumber);
        customerNumberView = findViewById(R.id.customerNumber);
        // Extras are read again on every resume from the intent that started the activity. A
        // missing key gives null, which the checks below use to skip the text and the call.
        enquiryPhone = getIntent().getStringExtra("enquiry");
        customerPhone = getIntent().getStringExtra("customer");
        bankImageName = getIntent().getStringExtra("image");
        // With no type argument, the name must carry its type prefix. For example, image "bank_a"
        // becomes "drawable/bank_a" and resolves in this app's package. A null name becomes
        // "drawable/null", and any unknown name gives 0.
        final int resId = getResources().getIdentifier("drawable/" + bankImageName, null, getPackageName());
        if (bannerView != null) {
            // A resId of 0 clears the banner background instead of failing.
            bannerView.setBackgroundResource(resId);
        }
        if (enquiryPhone != null) {
            balanceNumberView.setText(enquiryPhone);
        }
        if (customerPhone != null) {
            customerNumberView.setText(customerPhone);
        }
        // The listeners are set again on each resume and read the fields when tapped, so they
        // always use the numbers from the latest read.
        checkBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enquiryPhone != null) {
                    // Without CALL_PHONE granted, starting ACTION_CALL throws a SecurityException,
                    // so the dialer opens with the number instead.
                    startActivity(new Intent(callAction(), Uri.parse("tel:" + enquiryPhone)));
                }
            }
        });
        checkCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerPhone != null) {
                    // The same call-or-dial choice as the balance button applies here, with the
                    // customer number.
                    startActivity(new Intent(callAction(), Uri.parse("tel:" + customerPhone)));
                }
            }
        });
    }

    /** ACTION_CALL when CALL_PHONE is granted, else ACTION_DIAL, which needs no permission. */
    public String callAction() {
        return ContextCompat.checkSelfPermission(activityContext, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                ? "android.intent.action.CALL" : "android.intent.action.DIAL";
    }
}

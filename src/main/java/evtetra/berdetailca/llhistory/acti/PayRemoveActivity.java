/*
 * Runs the same ad-removal purchase screen as PayRemove2Activity, but its product id is "s" plus
 * the stored product code and its connection listener is PayRemoveBillingListener. onCreate sets
 * this activity on the billing client builder and calls h while c() is false. The confirm button
 * chooses from the stored token, auto-renew flag and plan status between buying, showing the done
 * dialog and opening the Play subscriptions page. Results come back through c into handlePurchase,
 * which writes the purchase state to AdConfigManager for later clicks to read.
 */
package evtetra.berdetailca.llhistory.acti;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;
import lib.app.base.util.PayRemoveBillingListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import d.a.a.a.c_2;
import d.a.a.a.f;
import d.a.a.a.g;
import d.a.a.a.i;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PayRemoveActivity extends AppCompatActivity implements i {
    public static final int INITIAL_VALUE = 0;
    public c_2 billingClient;
    /**
     * onCreate replaces this empty default, and all sku comparisons below use the value it sets.
     */
    public String productId = "";
    public AdConfigManager prefs;
    public Context context;
    public Dialog doneDialog;
    public Button confirmButton;

    /**
     * Maps sku id to details. It has no value at construction and is only read here, so
     * launchBillingFlow needs a map to be set first.
     */
    public MutableLiveData<Map<String, SkuDetails>> skuDetailsLiveData;

    public PayRemoveActivity() {
        skuDetailsLiveData = new MutableLiveData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove);
        this.context = this;
        getSupportActionBar().hide();
        getIntent().getExtras();
        this.prefs = new AdConfigManager(this);
        this.confirmButton = findViewById(R.id.btncon);

        // Product id is the "s" prefix followed by the stored product code
        this.productId = d.a.b.a.a_2.j("s").append(this.prefs.getProductCode()).toString();
        if (!this.productId.equalsIgnoreCase("")) {
            // The builder gets its a flag set to true and its c field set to this activity, which
            // receives results in c. h runs with the listener only when c() is false.
            c_2.a_2 builder = c_2.e(this.context);
            builder.a = true;
            builder.c = this;
            this.billingClient = builder.a();
            if (!this.billingClient.c()) {
                this.billingClient.h(new PayRemoveBillingListener(this));
            }
        } else {
            Toast.makeText(this.context, "Something Went Wrong! Please Try Again.", Toast.LENGTH_LONG).show();
        }

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If c() is false, the click only shows a short retry toast. A stored sku not
                // equal to productId, empty included, always launches the billing flow.
                if (PayRemoveActivity.this.billingClient.c()) {
                    boolean emptyToken;
                    if (PayRemoveActivity.this.prefs.getSku().equalsIgnoreCase(PayRemoveActivity.this.productId)) {
                        String token = PayRemoveActivity.this.prefs.getPurchaseToken();
                        boolean auto = PayRemoveActivity.this.prefs.prefs.getBoolean("AutoReniew", false);
                        PayRemoveActivity.this.prefs.getPurchaseTime();
                        try {
                            if (PayRemoveActivity.this.prefs.getPurchaseTime() != 0) {
                                long time = PayRemoveActivity.this.prefs.getPurchaseTime();
                                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(time);
                                String formatedate = sdf1.format(calendar.getTime());
                                SimpleDateFormat priccccc = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS", Locale.getDefault());
                                String currdate = priccccc.format(new Date());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PayRemoveActivity.this.prefs.getPlanStatus();
                        // Let T be the token, A the auto-renew flag and S the status. An empty T
                        // with no A and NoPlan buys. A non-empty T with S active shows the done
                        // dialog regardless of A. A non-empty T with no A and NoPlan opens the
                        // general subscriptions page. Anything else, for instance S "pendig" or an
                        // empty T with A true, launches the billing flow.
                        if (token.equalsIgnoreCase("") && !auto && PayRemoveActivity.this.prefs.getPlanStatus().equalsIgnoreCase("NoPlan")) {
                            PayRemoveActivity.this.launchBillingFlow();
                        } else if (!token.equalsIgnoreCase("") && auto && PayRemoveActivity.this.prefs.getPlanStatus().equalsIgnoreCase("active")) {
                            PayRemoveActivity.this.showDoneDialog();
                        } else if (!token.equalsIgnoreCase("") && !auto && PayRemoveActivity.this.prefs.getPlanStatus().equalsIgnoreCase("active")) {
                            PayRemoveActivity.this.showDoneDialog();
                        } else {
                            emptyToken = token.equalsIgnoreCase("");
                            if (!emptyToken && !auto && PayRemoveActivity.this.prefs.getPlanStatus().equalsIgnoreCase("active")) {
                                String activesku = null;
                                if (!PayRemoveActivity.this.prefs.getSku().equalsIgnoreCase("") && PayRemoveActivity.this.skuDetailsLiveData.getValue().containsKey(PayRemoveActivity.this.prefs.getSku())) {
                                    activesku = PayRemoveActivity.this.prefs.getSku();
                                }
                                PayRemoveActivity.this.openSubscriptions(activesku);
                            } else if (!token.equalsIgnoreCase("") && !auto && PayRemoveActivity.this.prefs.getPlanStatus().equalsIgnoreCase("NoPlan")) {
                                PayRemoveActivity.this.openSubscriptions((String) null);
                            } else {
                                PayRemoveActivity.this.launchBillingFlow();
                            }
                        }
                    } else {
                        PayRemoveActivity.this.launchBillingFlow();
                    }
                } else {
                    Toast.makeText(PayRemoveActivity.this.context, "Try Again!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate created no client, and b() runs only when
        // c() is true.
        if (this.billingClient != null && this.billingClient.c()) {
            this.billingClient.b();
        }
    }

    @Override
    public void c(g billingResult, List<Purchase> list) {
        int i = billingResult.a;
        if (i == 0 && list != null) {
            list.size();
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (i != 1 && i == 7) {
            showDoneDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The dispatcher's default back handling runs before the dialog check. An open dialog is
        // then dismissed, firing its finish listener, and the field is reset to null.
        getOnBackPressedDispatcher().onBackPressed();
        if (this.doneDialog != null && this.doneDialog.isShowing()) {
            this.doneDialog.dismiss();
            this.doneDialog = null;
        }


    }

    public void showDoneDialog() {
        // A new dialog replaces the field on every call, and an earlier one is not closed. Any
        // dismissal, including a cancel allowed by setCancelable, finishes the activity.
        this.doneDialog = new Dialog(this);
        this.doneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.doneDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.doneDialog.setCancelable(true);
        this.doneDialog.setContentView(R.layout.donedialog);
        this.doneDialog.show();
        this.doneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                PayRemoveActivity.this.finish();
            }
        });
    }

    /**
     * purchase.a() of 1 stores an active plan, 2 stores a pending one, and other values are
     * ignored. For 1, billingClient.a receives params built from c() only when e() is false, and
     * the callback's result is discarded.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.a() == 1) {
            if (!purchase.e()) {
                d.a.a.a.a_2.a_3 acknowledgePurchaseParams = d.a.a.a.a_2.a();
                acknowledgePurchaseParams.a = purchase.c();
                this.billingClient.a(acknowledgePurchaseParams.a(), new d.a.a.a.b_2() {
                    @Override
                    public void a(g billingResult) {
                        int i = billingResult.a;
                    }
                });
            }
            // These values are written immediately, not after the acknowledge callback. The done
            // dialog appears only when d() matches productId, so another sku's purchase is saved
            // without a dialog.
            PayRemoveActivity.this.prefs.setPurchaseToken(purchase.c());
            PayRemoveActivity.this.prefs.setSku(purchase.d());
            PayRemoveActivity.this.prefs.setPurchaseTime(purchase.b());
            PayRemoveActivity.this.prefs.setPlanStatus("active");
            PayRemoveActivity.this.prefs.setAutoRenewing(purchase.f());
            if (purchase.d().equalsIgnoreCase(this.productId)) {
                showDoneDialog();
            }
        } else if (purchase.a() == 2) {
            try {
                if (this.prefs != null) {
                    // "pendig" is neither "NoPlan" nor "active", so a later click on a pending
                    // purchase reaches the billing flow again. Acknowledge is saved as the text
                    // form of e(), such as "true".
                    this.prefs.setPlanStatus("pendig");
                    this.prefs.prefs.edit().putString("Acknowledge", "" + purchase.e()).commit();
                    this.prefs.setPurchaseToken("" + purchase.c());
                    this.prefs.setSku("" + purchase.d());
                    this.prefs.setPurchaseTime(purchase.b());
                    this.prefs.setAutoRenewing(purchase.f());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void openSubscriptions(String skuId) {
        // A null sku yields the general subscriptions page. A non-null sku is placed with this
        // app's package name into the sku and package parameters. The intent starts only if some
        // activity resolves it.
        String url = skuId == null ? "https://play.google.com/store/account/subscriptions" : String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", new Object[]{skuId, getApplicationContext().getPackageName()});
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void launchBillingFlow() {
        SkuDetails skuDetails = null;
        if (this.skuDetailsLiveData != null) {
            // If the map has no entry for productId, skuDetails stays null and nothing below runs.
            skuDetails = (SkuDetails) ((Map) this.skuDetailsLiveData.getValue()).get(this.productId);
        }
        if (skuDetails != null) {
            skuDetails.a();
            f.a_2 billingFlowParamsBuilder;
            f billingFlowParams;
            // Switching from another active sku passes the old sku and its purchase token
            if (this.productId.equalsIgnoreCase(this.prefs.getSku()) || !this.prefs.getPlanStatus().equalsIgnoreCase("active")) {
                // The plain branch is taken when the stored sku already equals productId, or when
                // the status is anything but "active", such as "NoPlan" or "pendig".
                billingFlowParamsBuilder = d.a.a.a.f.a();
                billingFlowParamsBuilder.b(skuDetails);
                billingFlowParams = billingFlowParamsBuilder.a();
            } else {
                f.a_2 billingFlowParamsBuilder2 = d.a.a.a.f.a();
                billingFlowParamsBuilder2.a = this.prefs.getSku();
                billingFlowParamsBuilder2.b = this.prefs.getPurchaseToken();
                billingFlowParamsBuilder2.b(skuDetails);
                billingFlowParams = billingFlowParamsBuilder2.a();
            }
            ((SkuDetails) billingFlowParams.g.get(0)).a();
            this.billingClient.c();
            int responseCode = this.billingClient.d(this, billingFlowParams).a;
        }
    }
}

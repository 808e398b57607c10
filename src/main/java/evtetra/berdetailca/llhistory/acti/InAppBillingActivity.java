/*
 * Offers one subscription plan chosen by the caller, binds to the billing service in the
 * com.android.vending package, and sets the ad-free flag in AdConfigManager when a matching
 * subscription is owned or bought. onCreate maps the "pos" and "plan" extras to a price, an offer
 * label and a product id from skus. It then starts the service connection and synchronously checks
 * owned "subs" purchases against that id, so sku must be decided before either billing step.
 * Tapping item3 calls querySkuDetails, which reports to BillingFlowLauncher. u takes a response
 * code and purchase list, acknowledges unacknowledged purchases, sets the flag and moves on to
 * ResultActivity.
 */
package evtetra.berdetailca.llhistory.acti;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

import app.activity.handlers.AdConfigManager;
import app.activity.handlers.BillingFlowLauncher;
import app.activity.handlers.BillingSetupListener;
import app.activity.handlers.PurchaseUpdateListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;

import billing.client.b0;
import billing.client.c_2;
import billing.client.d_2;
import billing.client.f0;
import billing.client.g;
import billing.client.i;
import billing.client.l;
import billing.client.o;
import billing.client.u;
import billing.client.v;
import billing.client.x;
import billing.client.y;
import billing.client.z;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class InAppBillingActivity extends AppCompatActivity implements i {

    /**
     * Holds the d_2 built in onCreate; every later use casts it back to d_2, so any other c_2 here
     * would throw ClassCastException.
     */
    public c_2 billingClient;
    public RelativeLayout item3;
    public String plan = "";
    public String price = "";
    public String offer = "";
    public String sku = "";
    public Bundle intentExtras = null;
    public TextView priceText;
    /**
     * Stays -1 without a "pos" extra, so no branch below matches and price, offer and sku keep
     * their empty defaults.
     */
    public int selectedPos = -1;
    public ImageView backButton;
    public TextView offerText;
    public LinearLayout offerLayout;
    public TextView titleText;

    public AdConfigManager userPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_billing);

        userPrefs = new AdConfigManager(this);
        titleText = findViewById(R.id.tvne);


        intentExtras = getIntent().getExtras();

        offerText = findViewById(R.id.tvOff);
        offerLayout = findViewById(R.id.linoff);

        // The indexes used below depend on this order: 0 c1000, 1 c1500, 2 a2000, 3 c2500, 4
        // a3000, 5 a1500. skus is initialized at construction, so it exists here even though it is
        // declared further down.
        skus.clear();
        skus.add("c1000");
        skus.add("c1500");
        skus.add("a2000");
        skus.add("c2500");
        skus.add("a3000");
        skus.add("a1500");

        backButton = findViewById(R.id.imgback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        priceText = findViewById(R.id.rs_price3_);

        if (intentExtras != null) {
            if (intentExtras.containsKey("pos")) {
                selectedPos = intentExtras.getInt("pos");
            }
            if (intentExtras.containsKey("plan")) {
                plan = intentExtras.getString("plan");
            }
        }


        // Positions 1 to 3 differ only in title: brozen, silver and gold give 1000, 1500 and 2500
        // with an offer label and ids c1000, c1500 and c2500. Position 4 uses the a-prefixed ids
        // with no offer; for example pos 4 with plan "silver" gives price "2000", an empty offer
        // that hides offerLayout, and sku "a2000". A plan matching none of the three, compared
        // case-insensitively, leaves sku empty.
        if (selectedPos == 1) {
            titleText.setText("Save call History Without Limit");
            if (plan.equalsIgnoreCase("brozen")) {
                price = "1000";
                offer = "50% Off";
                sku = skus.get(0);
            } else if (plan.equalsIgnoreCase("silver")) {
                price = "1500";
                offer = "33% Off";
                sku = skus.get(1);
            } else if (plan.equalsIgnoreCase("gold")) {
                price = "2500";
                offer = "20% Off";
                sku = skus.get(3);
            }
        } else if (selectedPos == 2) {
            titleText.setText("Save Chat History Without Limit");
            if (plan.equalsIgnoreCase("brozen")) {
                price = "1000";
                offer = "50% Off";
                sku = skus.get(0);
            } else if (plan.equalsIgnoreCase("silver")) {
                price = "1500";
                offer = "33% Off";
                sku = skus.get(1);
            } else if (plan.equalsIgnoreCase("gold")) {
                price = "2500";
                offer = "20% Off";
                sku = skus.get(3);
            }
        } else if (selectedPos == 3) {
            titleText.setText("Save SMS History Without Limit");
            if (plan.equalsIgnoreCase("brozen")) {
                price = "1000";
                offer = "50% Off";
                sku = skus.get(0);
            } else if (plan.equalsIgnoreCase("silver")) {
                price = "1500";
                offer = "33% Off";
                sku = skus.get(1);
            } else if (plan.equalsIgnoreCase("gold")) {
                price = "2500";
                offer = "20% Off";
                sku = skus.get(3);
            }
        } else if (selectedPos == 4) {
            titleText.setText("Save All History Without Limit");
            if (plan.equalsIgnoreCase("brozen")) {
                price = "1500";
                offer = "";
                sku = skus.get(5);
            } else if (plan.equalsIgnoreCase("silver")) {
                price = "2000";
                offer = "";
                sku = skus.get(2);
            } else if (plan.equalsIgnoreCase("gold")) {
                price = "3000";
                offer = "";
                sku = skus.get(4);
            }
        }

        if (!offer.equalsIgnoreCase("")) {
            offerLayout.setVisibility(View.VISIBLE);
            offerText.setText(offer);
        } else {
            offerLayout.setVisibility(View.GONE);
        }

        priceText.setText(price);

        // The activity is passed twice because it is both a Context and an implementation of i.
        d_2 clientImpl = new d_2(true, this, this);
        billingClient = clientImpl;
        BillingSetupListener setupListener = new BillingSetupListener(this);

        // start the connection to the billing service
        if (clientImpl.a()) {
            // When a() is already true, no new binding is made and setupListener is called at once
            // with u.l.
            zza.zza("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.a(u.l);
        } else {
            int connectionState = clientImpl.a;
            // State 1 is logged as a connection already in progress and 3 as a closed client that
            // cannot be reused; both report to setupListener without binding, so only other states
            // reach the binding code.
            if (connectionState == 1) {
                zza.zzb("BillingClient", "Client is already in the process of connecting to billing service.");
                setupListener.a(u.d_4);
            } else if (connectionState == 3) {
                zza.zzb("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupListener.a(u.m);
            } else {
                // Setting the state to 1 first makes a repeat call during setup take the
                // in-progress branch; every failure path below resets it to 0 so setup can be
                // tried again.
                clientImpl.a = 1;
                x broadcastManager = clientImpl.d_4;
                y purchasesReceiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag on the receiver holder keeps the purchases-updated receiver from being
                // registered twice on the same context.
                if (!purchasesReceiver.b) {
                    receiverContext.registerReceiver(purchasesReceiver.c.b, filter);
                    purchasesReceiver.b = true;
                }
                zza.zza("BillingClient", "Starting in-app billing setup.");
                // h is created with setupListener and is the ServiceConnection argument given to
                // bindService below.
                clientImpl.h = clientImpl.new a_2(setupListener, null);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                // The bind action is looked up only in the com.android.vending package, and the
                // first match is used only if it belongs to that package and names a class; any
                // other outcome reports u.c to setupListener.
                List<ResolveInfo> services = clientImpl.f.getPackageManager().queryIntentServices(serviceIntent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName componentName = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(serviceIntent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                            // A true return means only that the bind was accepted; the connection
                            // itself is delivered later through h.
                            if (clientImpl.f.bindService(bindIntent, clientImpl.h, 1)) {
                                zza.zza("BillingClient", "Service was bonded successfully.");
                            } else {
                                zza.zzb("BillingClient", "Connection to Billing service is blocked.");
                                clientImpl.a = 0;
                                zza.zza("BillingClient", "Billing service unavailable on device.");
                                setupListener.a(u.c);
                            }
                        } else {
                            zza.zzb("BillingClient", "The device doesn't have valid Play Store.");
                            clientImpl.a = 0;
                            zza.zza("BillingClient", "Billing service unavailable on device.");
                            setupListener.a(u.c);
                        }
                    } else {
                        clientImpl.a = 0;
                        zza.zza("BillingClient", "Billing service unavailable on device.");
                        setupListener.a(u.c);
                    }
                } else {
                    clientImpl.a = 0;
                    zza.zza("BillingClient", "Billing service unavailable on device.");
                    setupListener.a(u.c);
                }
            }
        }

        item3 = findViewById(R.id.item3);

        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Purchasing starts only once billingClient.a() is true; an earlier tap shows a
                // toast and nothing else, so the user can tap again.
                if (billingClient.a()) {
                    querySkuDetails(InAppBillingActivity.this);
                } else {
                    Toast.makeText(InAppBillingActivity.this, "Wait For Few Second", Toast.LENGTH_LONG).show();
                }
            }
        });

        // query the subscriptions the user already owns
        d_2 purchasesClient = (d_2) billingClient;
        Purchase.a_2 purchasesResult;
        // When a() is false the query is skipped and a result is built from u.m instead.
        if (!purchasesClient.a()) {
            purchasesResult = new Purchase.a_2(u.m, null);
        } else if (TextUtils.isEmpty("subs")) {
            zza.zzb("BillingClient", "Please provide a valid SKU type.");
            purchasesResult = new Purchase.a_2(u.g_3, null);
        } else {
            // The query runs through c with a 5000 ms limit, and get waits up to the same 5000 ms
            // on this thread, so onCreate can pause for about five seconds; a timeout or
            // cancellation becomes u.n and any other failure u.k.
            Future future = purchasesClient.c(new l(purchasesClient, "subs"), 5000L, null);
            try {
                purchasesResult = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
            } catch (TimeoutException | CancellationException e) {
                purchasesResult = new Purchase.a_2(u.n, null);
            } catch (Exception e) {
                purchasesResult = new Purchase.a_2(u.k, null);
            }
        }
        if (purchasesResult != null) {
            List<Purchase> ownedPurchases = purchasesResult.a;
            if (ownedPurchases != null && !ownedPurchases.isEmpty()) {
                // Owned product ids other than the current sku are ignored; a match only sets the
                // ad-free flag, and the screen stays open.
                for (Purchase purchase : ownedPurchases) {
                    if (purchase.c.optString("productId").equals(sku)) {
                        userPrefs.setAdFree(true);
                    }
                }
            }
        }

        String adFreeLog = "-" + Boolean.FALSE;
    }

    public ArrayList<String> skus = new ArrayList<>();

    @Override
    public void u(g responseCode, List<Purchase> purchases) {

        int response = responseCode.a;
        if (response == 0 && purchases != null) {
            int purchasesSize = purchases.size();
            for (Purchase purchase : purchases) {
                int purchaseState = purchase.a();

                String orderId = purchase.c.optString("orderId");
                String packageName = purchase.c.optString("productId");

                // Only state 1 grants anything; other states fall to the else branch, which reads
                // the state again and ignores it.
                if (purchaseState == 1) {
                    // Grant entitlement to the user.
                    if (!purchase.c.optBoolean("acknowledged", true)) {


                        JSONObject purchase2 = purchase.c;
                        String purchaseToken = purchase2.optString("token", purchase2.optString("purchaseToken"));

                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        d.a.a.a.a_2 params = new d.a.a.a.a_2(null);
                        params.a = purchaseToken;

                        c_2 client = billingClient;
                        PurchaseUpdateListener acknowledgeListener = new PurchaseUpdateListener(this);
                        d_2 clientImpl = (d_2) client;
                        // The acknowledgment is sent only when a() is true, the token is non-empty
                        // and clientImpl.m is set; otherwise, or when c returns null, a result is
                        // only fetched and stringified, and the purchase is still granted below.
                        if (!clientImpl.a()) {
                            g result = u.m;
                            String debugMessage = result.b;
                            result.toString();
                        } else if (TextUtils.isEmpty(params.a)) {
                            zza.zzb("BillingClient", "Please provide a valid purchase token.");
                            g result = u.j;
                            String debugMessage = result.b;
                            result.toString();
                        } else if (!clientImpl.m) {
                            g result = u.b;
                            String debugMessage = result.b;
                            result.toString();
                        } else if (clientImpl.c(new b0(clientImpl, params, acknowledgeListener), 30000L, new f0(acknowledgeListener)) == null) {
                            g result = clientImpl.e();
                            String debugMessage = result.b;
                            result.toString();
                        }
                    }

                    // The flag is set and ResultActivity opened for each purchase in state 1,
                    // whether or not the acknowledgment was sent, and this activity then finishes.
                    userPrefs.setAdFree(true);
                    startActivity(new Intent(InAppBillingActivity.this, ResultActivity.class));
                    finish();
                } else {
                    purchase.a();
                }
            }
        } else if (response == 7) {
            // finish only schedules the close, so setAdFree below still runs even though it comes
            // after.
            startActivity(new Intent(InAppBillingActivity.this, ResultActivity.class));
            finish();
            userPrefs.setAdFree(true);
        }
    }

    /**
     * Asks for details of the activity's current sku as a "subs" product through flowLauncher;
     * when a() is false it passes u.m to flowLauncher.a and returns without a request.
     */
    public static void querySkuDetails(InAppBillingActivity activity) {
        List<String> skuList2 = new ArrayList<>();
        skuList2.add(activity.sku);
        final List<String> skuList = new ArrayList<>(skuList2);

        final BillingFlowLauncher flowLauncher = new BillingFlowLauncher(activity);
        c_2 client = activity.billingClient;


        final d_2 clientj = (d_2) client;
        final String skuType = "subs";


        if (!clientj.a()) {
            g netErrorResult2 = u.m;
            flowLauncher.a(netErrorResult2, null);
            return;
        } else if (TextUtils.isEmpty(skuType)) {
            zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
            g errorResult2 = u.g_3;
            flowLauncher.a(errorResult2, null);
            return;
        }

        // Each id becomes a v; an empty id, which is what sku holds when no plan matched in
        // onCreate, throws IllegalArgumentException before any request is made.
        ArrayList<v> skuParams = new ArrayList<>(skuList.size());
        for (String skusId : skuList) {
            if (TextUtils.isEmpty(skusId)) {
                throw new IllegalArgumentException("SKU must be set.");
            } else {
                skuParams.add(new v(skusId, null));
            }
        }

        // o runs with a 30000 ms limit and z wraps flowLauncher as c's third argument; when c
        // returns null, clientj.e() is passed to flowLauncher with no details.
        if (clientj.c(new o(clientj, skuType, skuParams, null, flowLauncher), 30000L, new z(flowLauncher)) == null)
            flowLauncher.a(clientj.e(), null);
    }
}

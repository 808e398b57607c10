/*
 * Handles the result of a SKU-details query by launching a Play Billing purchase of the first
 * returned SkuDetails on the activity's billingClient. It checks the SKU list, fills a d.a.a.a.f
 * parameter object, and then runs the launch steps inside the labelled block launch. Each client
 * flag a request depends on is checked in turn. A failing check, an error response, a timeout or
 * an exception sets result, reports it through client.b and breaks out. On success, a buy-intent
 * task is submitted through client.c, its Bundle is awaited for up to 5000 ms, and
 * ProxyBillingActivity is started with the returned BUY_INTENT.
 */
package app.activity.handlers;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import evtetra.berdetailca.llhistory.acti.InAppBillingActivity;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import billing.client.h0;
import billing.client.i0;
import billing.client.m;
import billing.client.u;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingFlowLauncher implements d.a.a.a.j {
  public final InAppBillingActivity activity;

  public BillingFlowLauncher(final InAppBillingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(
    d.a.a.a.g billingResult,
    List<SkuDetails> skuDetailsList
  ) {
    // A null list, and in the else branch an empty one, returns at once: nothing is launched and
    // no result reaches client.b.
    if (skuDetailsList == null) {
      return;
    }
    if (skuDetailsList.size() > 0) {
      // Only the first entry is wrapped into list, so any further SkuDetails in the reply are
      // ignored.
      SkuDetails skuDetails = skuDetailsList.get(0);
      ArrayList<SkuDetails> list = new ArrayList<>();
      list.add(skuDetails);
      if (list.isEmpty()) {
        throw new IllegalArgumentException("SkuDetails must be provided.");
      }
      for (int n = 0; n < list.size(); n++) {
        // A null first entry throws IllegalArgumentException out of this callback instead of
        // reporting a billing result.
        if (list.get(n) == null) {
          throw new IllegalArgumentException("SKU cannot be null.");
        }
      }
      // With several SKUs, each must match the first one in b() and in c(), or an
      // IllegalArgumentException is thrown.
      if (list.size() > 1) {
        SkuDetails first = list.get(0);
        String type = first.b();
        for (int n = 0; n < list.size(); n++) {
          if (!type.equals(list.get(n).b())) {
            throw new IllegalArgumentException("SKUs should have the same type.");
          }
        }
        String packageName = first.c();
        for (int n = 0; n < list.size(); n++) {
          if (!packageName.equals(list.get(n).c())) {
            throw new IllegalArgumentException("All SKUs must have the same package name.");
          }
        }
      }
      // Of the parameter fields, only a (true when the first SKU's c() is non-empty) and g (the
      // list) carry values; the rest are null, 0 or false, so the extra-params check below depends
      // on a alone.
      d.a.a.a.f purchaseParams = new d.a.a.a.f(null);
      purchaseParams.a = !list.get(0).c().isEmpty();
      purchaseParams.b = null;
      purchaseParams.e = null;
      purchaseParams.c = null;
      purchaseParams.d = null;
      purchaseParams.f = 0;
      purchaseParams.g = list;
      purchaseParams.h = false;

      // Launch the purchase flow on the activity's billing client
      d.a.a.a.d_2 client = (d.a.a.a.d_2) activity.billingClient;
      d.a.a.a.g result;
      // Every path through this block assigns result before leaving it, either by break launch or
      // by falling through to u.l after the activity is started.
      launch: {
        if (!client.a()) {
          result = u.m;
          client.b(result);
        } else {
          ArrayList skus = new ArrayList<>();
          skus.addAll(purchaseParams.g);
          SkuDetails firstSku = (SkuDetails) skus.get(0);
          String skuType = firstSku.b();
          // A "subs" purchase requires flag i on the client; without it, result becomes u.o and
          // nothing launches.
          if (skuType.equals("subs") && !client.i) {
            zza.zzb("BillingClient", "Current client doesn't support subscriptions.");
            result = u.o;
            client.b(result);
          } else {
            // c was left null above, so isUpdate is false here; the update check passes, and the
            // path without extras picks the m task.
            boolean isUpdate = purchaseParams.c != null;
            if (isUpdate && !client.j) {
              zza.zzb("BillingClient", "Current client doesn't support subscriptions update.");
              result = u.p;
              client.b(result);
            } else if ((purchaseParams.h || purchaseParams.b != null || purchaseParams.e != null
              || purchaseParams.f != 0 || purchaseParams.a) && !client.l) {
              zza.zzb("BillingClient", "Current client doesn't support extra params for buy intent.");
              result = u.h;
              client.b(result);
            } else if (skus.size() > 1 && !client.p) {
              zza.zzb("BillingClient", "Current client doesn't support multi-item purchases.");
              result = u.q;
              client.b(result);
            } else {
              // skuList is used only in log messages: each SKU's string form is added through
              // a_2.m, with ", " appended after every item except the last.
              String skuList = "";
              for (int n = 0; n < skus.size(); n++) {
                String prefix = String.valueOf(skuList);
                String item = String.valueOf(skus.get(n));
                int length = prefix.length();
                skuList = d.a.b.a.a_2.m(item.length() + length, prefix, item);
                if (n < skus.size() - 1) {
                  skuList = String.valueOf(skuList).concat(", ");
                }
              }
              // capacity only sizes the StringBuilder; a wrong estimate changes allocation but not
              // the logged text.
              int capacity = d.a.b.a.a_2.b(skuList, 41);
              zza.zza("BillingClient",
                new StringBuilder(skuType.length() + capacity)
                  .append("Constructing buy intent for ")
                  .append(skuList)
                  .append(", item type: ")
                  .append(skuType)
                  .toString());
              Future future;
              // Flag l selects the extras path with an i0 task; without it, an h0 or m task is
              // used and no extras are sent.
              if (client.l) {
                Bundle extraParams = zza.zza(purchaseParams, client.m, client.q, client.b);
                if (!firstSku.d().isEmpty()) {
                  extraParams.putString("skuDetailsToken", firstSku.d());
                }
                ArrayList<String> detailsTokens = new ArrayList<>();
                ArrayList<String> offerIdTokens = new ArrayList<>();
                boolean hasOfferIdToken = false;
                // detailsTokens keeps only non-empty d() tokens. offerIdTokens keeps one entry per
                // SKU, an empty string when the raw JSON in field a lacks offer_id_token or fails
                // to parse, so its positions stay aligned with skus.
                for (int n = 0; n < skus.size(); n++) {
                  SkuDetails sku = (SkuDetails) skus.get(n);
                  if (!sku.d().isEmpty()) {
                    detailsTokens.add(sku.d());
                  }
                  String json = sku.a;
                  String offerIdToken = "";
                  try {
                    offerIdToken = new JSONObject(json).optString("offer_id_token");
                  } catch (JSONException e) {
                  }
                  offerIdTokens.add(offerIdToken);
                  hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                }
                if (!detailsTokens.isEmpty()) {
                  extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                }
                // Any non-empty offer token requires flag p; without it, result is u.i and the
                // launch stops before any task is submitted.
                if (hasOfferIdToken) {
                  if (!client.p) {
                    result = u.i;
                    client.b(result);
                    break launch;
                  }
                  extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                }
                if (!TextUtils.isEmpty(firstSku.c())) {
                  extraParams.putString("skuPackageName", firstSku.c());
                }
                if (!TextUtils.isEmpty(null)) {
                  extraParams.putString("accountName", null);
                }
                // SKUs after the first are passed by their a() values under additionalSkus.
                if (skus.size() > 1) {
                  ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                  for (int n = 1; n < skus.size(); n++) {
                    additionalSkus.add(((SkuDetails) skus.get(n)).a());
                  }
                  extraParams.putStringArrayList("additionalSkus", additionalSkus);
                }
                // A PROXY_PACKAGE extra on the activity's intent is forwarded together with its
                // installed version name, looked up through client.e; a package that is not
                // installed gets the text "package not found" instead.
                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                  String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                  extraParams.putString("proxyPackage", proxyPackage);
                  try {
                    extraParams.putString("proxyPackageVersion",
                      client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                  } catch (PackageManager.NameNotFoundException e) {
                    extraParams.putString("proxyPackageVersion", "package not found");
                  }
                }
                // apiVersion is 9 when flag m is set, otherwise 7 when h is set, otherwise 6;
                // since h was left false above, a client without m gets 6.
                int apiVersion = client.m ? 9 : purchaseParams.h ? 7 : 6;
                future = client.c(
                  new i0(client, apiVersion, firstSku, skuType, purchaseParams, extraParams),
                  5000L,
                  null);
              } else {
                future = isUpdate
                  ? client.c(new h0(client, purchaseParams, firstSku), 5000L, null)
                  : client.c(new m(client, firstSku, skuType), 5000L, null);
              }
              try {
                // The wait is capped at 5000 ms. A TimeoutException or CancellationException
                // yields u.n, and any other exception, such as ExecutionException or
                // InterruptedException, yields u.m.
                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = zza.zza(response, "BillingClient");
                String debugMessage = zza.zzb(response, "BillingClient");
                // A non-zero response code is wrapped together with the Bundle's debug message
                // into a new result, which is then reported; no activity starts.
                if (responseCode != 0) {
                  zza.zzb("BillingClient",
                    new StringBuilder(52)
                      .append("Unable to buy item, Error response code: ")
                      .append(responseCode)
                      .toString());
                  d.a.a.a.g.a_2 resultBuilder = d.a.a.a.g.a();
                  resultBuilder.a = responseCode;
                  resultBuilder.b = debugMessage;
                  result = resultBuilder.a();
                  client.b(result);
                  break launch;
                }
                // ProxyBillingActivity is started from this activity with the PendingIntent taken
                // from the Bundle; u.l marks success once startActivity returns.
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
              } catch (TimeoutException | CancellationException e) {
                int logCapacity = d.a.b.a.a_2.b(skuList, 68);
                zza.zzb("BillingClient",
                  new StringBuilder(logCapacity)
                    .append("Time out while launching billing flow: ; for sku: ")
                    .append(skuList)
                    .append("; try to reconnect")
                    .toString());
                result = u.n;
                client.b(result);
                break launch;
              } catch (Exception e) {
                int logCapacity = d.a.b.a.a_2.b(skuList, 69);
                zza.zzb("BillingClient",
                  new StringBuilder(logCapacity)
                    .append("Exception while launching billing flow: ; for sku: ")
                    .append(skuList)
                    .append("; try to reconnect")
                    .toString());
                result = u.m;
                client.b(result);
                break launch;
              }
              result = u.l;
            }
          }
        }
      }
      int launchResponseCode = result.a;
    } else {
      skuDetailsList.size();
      return;
    }
  }
}

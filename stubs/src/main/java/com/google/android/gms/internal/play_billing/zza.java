package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import d.a.a.a.f;

/**
 * Stand-in for the billing library's internal helper: logging (zza info, zzb warning), reading a
 * store answer bundle (response code, debug message) and the extras of a buy request.
 */
public final class zza {
    public static void zza(String tag, String message) {
        Log.i(tag, message);
    }

    public static void zzb(String tag, String message) {
        Log.w(tag, message);
    }

    public static int zza(Bundle answer, String tag) {
        return answer.getInt("RESPONSE_CODE");
    }

    public static String zzb(Bundle answer, String tag) {
        return answer.getString("DEBUG_MESSAGE", "");
    }

    /** Extras of a buy request: library version, the old SKU and token when switching, proration, pending purchases. */
    public static Bundle zza(f params, boolean storeTakesPending, boolean pendingPurchases, String version) {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", version);
        extras.putString("oldSku", params.c);
        extras.putString("oldSkuPurchaseToken", params.d);
        extras.putInt("prorationMode", params.f);
        extras.putBoolean("enablePendingPurchases", storeTakesPending && pendingPurchases);
        return extras;
    }
}

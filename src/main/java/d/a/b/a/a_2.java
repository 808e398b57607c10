package d.a.b.a;

import android.os.Handler;
import android.os.Looper;

import lib.app.base.ads.InterstitialHelper;

/** Small shared code sequences of the app. */
public class a_2 {
    public static int b(String text, int extra) {
        return text.length() + extra;
    }

    public static StringBuilder j(String start) {
        return new StringBuilder(start);
    }

    /** Shows the helper's wait dialog; the returned handler posts to the main thread. */
    public static Handler l(InterstitialHelper helper) {
        helper.show();
        return new Handler(Looper.getMainLooper());
    }

    public static String m(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }
}

package b.i.b;

import android.app.Activity;

/**
 * Stand-in for the AndroidX ActivityCompat permission request: hands on to
 * Activity.requestPermissions.
 */
public class a_2 {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

package b.i.c;

import android.content.Context;

/**
 * Stand-in for the AndroidX ContextCompat permission check: hands on to
 * Context.checkSelfPermission.
 */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

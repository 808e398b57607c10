package b.i.b;

import android.content.Context;

/**
 * Stand-in for the AndroidX ContextCompat colour lookup: hands on to Context.getColor.
 */
public class b_2 {
    public static int k(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}

package d.a.a.a;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the billing library's client: c() ready, h() starts the connection, b() ends it,
 * a() acknowledges a purchase, d() launches a purchase flow. e(context) gives its builder.
 */
public abstract class c_2 {
    public static a_2 e(Context context) {
        a_2 builder = new a_2();
        builder.b = context;
        return builder;
    }

    public abstract boolean c();

    public abstract void h(e listener);

    public abstract void b();

    public abstract void a(d.a.a.a.a_2 params, b_2 listener);

    public abstract g d(Activity activity, f params);

    /** Builder: a enables pending purchases, b the context, c the purchases-updated listener. */
    public static class a_2 {
        public boolean a;
        public Context b;
        public i c;

        public c_2 a() {
            return new d_2(a, b, c);
        }
    }
}

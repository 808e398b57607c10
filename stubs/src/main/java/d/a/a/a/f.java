package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Stand-in for the billing library's purchase flow parameters: g the SKUs to buy, a whether the
 * first has a package name, c and d the old SKU and its purchase token when switching, f the
 * proration mode, b, e and h further buy options (unset here).
 */
public class f {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;

    public f(ArrayList<SkuDetails> g) {
        this.g = g;
    }

    public static a_2 a() {
        return new a_2();
    }

    /** Builder: a the old SKU, b its purchase token, b(SkuDetails) adds a SKU to buy. */
    public static class a_2 {
        public String a;
        public String b;
        final ArrayList<SkuDetails> skus = new ArrayList<>();

        public void b(SkuDetails skuDetails) {
            skus.add(skuDetails);
        }

        public f a() {
            f params = new f(skus);
            params.a = !skus.get(0).c().isEmpty();
            params.c = a;
            params.d = b;
            return params;
        }
    }
}

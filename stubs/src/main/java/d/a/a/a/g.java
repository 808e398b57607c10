package d.a.a.a;

/**
 * Stand-in for the billing library's result: response code a and debug message b. Its builder
 * makes the other naming's billing.client.g, so every result suits the listeners of both namings.
 */
public abstract class g {
    public int a;
    public String b;

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        public int a;
        public String b;

        public g a() {
            return new billing.client.g(a, b);
        }
    }
}

package d.a.a.a;

/** Stand-in for the billing library's acknowledge parameters: the purchase token a, and a builder. */
public class a_2 {
    public String a;

    public a_2(String a) {
        this.a = a;
    }

    public static a_3 a() {
        return new a_3();
    }

    public static class a_3 {
        public String a;

        public a_2 a() {
            return new a_2(a);
        }
    }
}

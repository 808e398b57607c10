package billing.client;

/** Stand-in for the billing library's SKU of a details query: its id a. The second argument, passed as null, is not used. */
public class v {
    public final String a;

    public v(String a, Object unused) {
        this.a = a;
    }
}

package billing.client;

/** Stand-in for the billing library's result under its other shrunk naming: a d.a.a.a.g. */
public class g extends d.a.a.a.g {
    public g(int a, String b) {
        this.a = a;
        this.b = b;
    }
}

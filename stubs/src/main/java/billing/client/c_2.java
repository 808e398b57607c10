package billing.client;

/** Stand-in for the billing library's client under its other shrunk naming: a() ready. */
public interface c_2 {
    boolean a();
}

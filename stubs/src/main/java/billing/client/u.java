package billing.client;

/** Stand-in for the billing library's fixed results (response code, debug message). */
public class u {
    public static final g b = new g(-2, "Client does not support acknowledging purchases.");
    public static final g c = new g(3, "Billing service unavailable on device.");
    public static final g d_4 = new g(5, "Client is already in the process of connecting to billing service.");
    public static final g g_3 = new g(5, "SKU type can't be empty.");
    public static final g h = new g(-2, "Client does not support extra params for buy intent.");
    public static final g i = new g(-2, "Client does not support offer id tokens.");
    public static final g j = new g(5, "Invalid purchase token.");
    public static final g k = new g(6, "An internal error occurred.");
    public static final g l = new g(0, "");
    public static final g m = new g(-1, "Service connection is disconnected.");
    public static final g n = new g(-3, "Timeout communicating with service.");
    public static final g o = new g(-2, "Client does not support subscriptions.");
    public static final g p = new g(-2, "Client does not support subscriptions update.");
    public static final g q = new g(-2, "Client does not support multi-item purchases.");
}

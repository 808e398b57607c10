package d.a.a.a;

/** Stand-in for the billing library's connection listener: told the result of the setup. */
public interface e {
    void a(g billingResult);
}

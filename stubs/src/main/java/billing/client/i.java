package billing.client;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for the purchases-updated listener under the billing library's other shrunk naming;
 * it is a d.a.a.a.i too, so the client tells it as u.
 */
public interface i extends d.a.a.a.i {
    void u(g billingResult, List<Purchase> purchases);

    @Override
    default void c(d.a.a.a.g billingResult, List<Purchase> purchases) {
        u((g) billingResult, purchases);
    }
}

// Stand-in for Play Billing's BillingClient (shrunk name). e(...) connects and reports setup OK;
// d(...) gives one product-details entry per product asked; c(...) launches a purchase flow that is
// never paid; a(...) acknowledges and reports OK. Only a test's call to reportPurchase(...) tells the
// purchases listener of a purchase.
package q2;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public final BillingListener purchasesListener;

    public a_2(h_2 params, Context context, BillingListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public void e(BillingListener setupListener) {
        setupListener.onBillingResult(new g_2(OK), null);
    }

    public void d(n_2 params, BillingListener detailsListener) {
        ArrayList<k_2> details = new ArrayList<>();
        for (Object product : (List) params.a.r) {
            details.add(new k_2(((m_2) product).a));
        }
        detailsListener.onBillingResult(new g_2(OK), details);
    }

    /**
     * No purchase screen opens, unlike launchBillingFlow: the purchases listener hears
     * USER_CANCELED at once, before OK is returned.
     */
    public g_2 c(Activity activity, k_2 product) {
        purchasesListener.onBillingResult(new g_2(USER_CANCELED), null);
        return new g_2(OK);
    }

    public void a(BillingListener acknowledgeListener, o4.f0_2 params) {
        acknowledgeListener.onBillingResult(new g_2(OK), null);
    }

    public void reportPurchase(Purchase purchase) {
        purchasesListener.onBillingResult(new g_2(OK), Collections.singletonList(purchase));
    }
}

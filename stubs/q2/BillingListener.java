// Stand-in for Play Billing's listener interfaces (setup finished, product details, acknowledged,
// purchases updated), as one: onBillingResult(result, list), list null where a call has none.
package q2;

import java.util.List;

public interface BillingListener {
    void onBillingResult(g_2 result, List list);
}

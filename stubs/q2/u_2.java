// Stand-in for Play Billing's client with billing overrides for testing (shrunk name): the same
// client as a_2.
package q2;

import android.content.Context;

public class u_2 extends a_2 {
    public u_2(h_2 params, Context context, BillingListener purchasesListener) {
        super(params, context, purchasesListener);
    }
}

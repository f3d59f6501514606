/*
 * A billing listener that passes each purchases update, the result and its purchase list,
 * unchanged to ServiceHub.handlePurchases, which does the work.
 */
package app.billing;

import java.util.List;

import app.work.ServiceHub;

import q2.BillingListener;
import q2.g_2;

/**
 * The billing client's purchases listener (kind 21): every update goes to
 * ServiceHub.handlePurchases, which acknowledges the purchases and adds their coins.
 */
public final class PurchaseListener implements BillingListener {
    public PurchaseListener(int kind, Object arg) {
    }

    @Override
    public void onBillingResult(g_2 result, List list) {
        ServiceHub.handlePurchases(result, list);
    }
}

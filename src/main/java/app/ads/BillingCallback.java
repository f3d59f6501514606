package app.ads;

/**
 * The game activity as the billing flow sees it: GameUtils keeps it as manager, and the purchase
 * handler adds the bought coins on it.
 */
public interface BillingCallback {
}

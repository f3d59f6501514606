/*
 * One callback that runs after an ad dialog's confirm button.
 */
package app.ads;

/**
 * Runs what an ad dialog's confirm button (DialogClickListener kind 8) leads to.
 */
public interface AdHelper {
    void onDialogConfirmed();
}

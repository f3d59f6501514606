/*
 * Receives consent form load errors on behalf of the ad manager passed in.
 */
package app.ads;

public final class ConsentFormErrorListener implements u6.c_2 {
    public final AdManager manager;

    public ConsentFormErrorListener(AdManager ads) {
        this.manager = ads;
    }

    /**
     * Form load failures are ignored, with no retry and no message.
     */
    @Override
    public final void c(q2.f_2 formError) {
    }
}

// Stand-in for a shrunk multi-kind completion listener; kind 21 (the app-open show's end) does
// nothing here.
package g;

public class v0_2 implements app.ads.CompletionListener {
    public v0_2(int kind, Object target) {
    }

    @Override
    public void onComplete() {
    }
}

// Stand-in for the consent SDK's form loader (shrunk name): b holds the form source, which is never
// set, so no form is available; a provides the form factory.
package r5;

import java.util.concurrent.atomic.AtomicReference;

public class m_2 {
    public final AtomicReference b = new AtomicReference();
    public q0_2 a;
}

// Stand-in for androidx.appcompat's AppCompatActivity (shrunk name): a plain Activity.
package g;

import android.app.Activity;

public class o_2 extends Activity {
}

// Stand-in for Play Billing's pricing phase (shrunk name), read from its JSON.
package q2;

import org.json.JSONObject;

public class j_2 {
    public final JSONObject json;

    public j_2(JSONObject json) {
        this.json = json;
    }
}

// Stand-in for Play Billing's pricing phase (shrunk name), made from its JSON.
package q2;

import org.json.JSONObject;

public class j_2 {
    /**
     * The JSON is not read, unlike Play Billing's pricing phase, which takes its price fields from
     * it.
     */
    public j_2(JSONObject json) {
    }
}

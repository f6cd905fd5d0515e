// Stands in for the ironSource SDK (com.ironsource.sdk): the cache's metadata store, one JSON
// object keyed by file name.
package com.ironsource.sdk.h;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    private String stored = "{}";

    /** Reads the stored object. */
    public JSONObject a() throws JSONException {
        return new JSONObject(stored);
    }

    /** Replaces the stored object. */
    public void b(JSONObject entry) {
        stored = entry.toString();
    }
}

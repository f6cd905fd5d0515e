/*
 * Wraps another listener: every callback is passed on to it, and a success callback also stamps
 * the current time under the file's name in the cache's store. Failure callbacks are only passed
 * on.
 */
package com.ironsource.sdk.h;

import com.ironsource.sdk.g.e_2;

public final class b_2$1 implements com.ironsource.sdk.k.c_2 {
    public com.ironsource.sdk.k.c_2 listener;
	public b_2 cache;

	public b_2$1(b_2 cache, com.ironsource.sdk.k.c_2 listener) {
        this.cache = cache;
        this.listener = listener;
	}

    @Override
    public final void a(final c_2 file) {
        this.listener.a(file);
        // time stamp the cache...
        try {
            org.json.JSONObject timeEntry = new org.json.JSONObject() {
				{put("lastReferencedTime", System.currentTimeMillis());}
			};
            d_2 store = this.cache.d;
            String key = file.getName();
            // Reading, changing and writing back the whole object under this lock keeps two stamps
            // made here from overwriting each other.
            synchronized (store) {
                org.json.JSONObject entry = store.a();
                entry.put(key, timeEntry);

                store.b(entry);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
	public final void a(c_2 file, e_2 error) {
        this.listener.a(file, error);
    }
}

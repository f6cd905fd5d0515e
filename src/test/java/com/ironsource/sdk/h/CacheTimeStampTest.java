/*
 * Checks that the listener built from a cache and a callback handles a finished file by writing a
 * lastReferencedTime into cache.d.a() under the file's name and passing the file on. A failed file
 * is only passed on with its error and adds no entry, so the store still has one key.
 */
package com.ironsource.sdk.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.sdk.g.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheTimeStampTest {

    @Test
    public void aDownloadedFileIsStampedInTheStoreAndAFailureOnlyForwarded() throws Exception {
        StringBuilder calls = new StringBuilder();
        b_2 cache = new b_2();
        b_2$1 listener = new b_2$1(cache, new com.ironsource.sdk.k.c_2() {
            public void a(c_2 file) { calls.append("done ").append(file.getName()).append(' '); }
            public void a(c_2 file, e_2 error) { calls.append("failed ").append(file.getName()); }
        });

        // The time is taken before the call, so a correct stamp must lie between it and the time
        // read just after.
        long before = System.currentTimeMillis();
        listener.a(new c_2("/cache/ad.html"));
        long stamp = cache.d.a().getJSONObject("ad.html").getLong("lastReferencedTime");
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());

        listener.a(new c_2("/cache/other.js"), new e_2());
        assertEquals("done ad.html failed other.js", calls.toString());
        assertEquals(1, cache.d.a().length());
    }
}

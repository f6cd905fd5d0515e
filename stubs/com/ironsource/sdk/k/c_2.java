// Stands in for the ironSource SDK (com.ironsource.sdk): the listener of a cached file's download.
package com.ironsource.sdk.k;

import com.ironsource.sdk.g.e_2;

public interface c_2 {
    /** The file was downloaded. */
    void a(com.ironsource.sdk.h.c_2 file);

    /** The file's download failed with error. */
    void a(com.ironsource.sdk.h.c_2 file, e_2 error);
}

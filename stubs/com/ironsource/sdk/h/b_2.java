// Stands in for the ironSource SDK (com.ironsource.sdk): the file cache, holding its metadata store.
package com.ironsource.sdk.h;

public class b_2 {
    public final d_2 d = new d_2();
}

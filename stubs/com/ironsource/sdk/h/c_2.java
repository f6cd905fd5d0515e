// Stands in for the ironSource SDK (com.ironsource.sdk): a file of the SDK's cache.
package com.ironsource.sdk.h;

import java.io.File;

public class c_2 extends File {
    public c_2(String path) {
        super(path);
    }
}

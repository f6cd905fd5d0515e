// Stand-in for the TopOn SDK's AdError (ad services are not rebuilt): a code and a description.
package com.anythink.core.api;

public class AdError {
    public final String code;
    public final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}

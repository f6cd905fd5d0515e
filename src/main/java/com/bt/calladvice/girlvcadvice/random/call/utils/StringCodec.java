package com.bt.calladvice.girlvcadvice.random.call.utils;

/**
 * The app's string-hiding codec. The values here come plain from this machine's server, so text
 * passes through unchanged.
 */
public class StringCodec {
    public static String decrypt(String text) {
        return text;
    }

    /**
     * Same as decrypt. The report URL is passed through this one.
     */
    public static String decode(String text) {
        return text;
    }
}

package com.torvelix.droid.util;

/**
 * A pass-through: decode returns its input unchanged and decodes nothing. The code hides the
 * server line list it is given; no working decoder is written for it, so the list is served in
 * plain text.
 */
public class StringDecoder {

    public static String decode(String text) {
        return text;
    }
}

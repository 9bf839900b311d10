package com.torvelix.droid.util;

/**
 * A pass-through: decrypt returns its input unchanged and decrypts nothing. The code hides the
 * server line list it is given; no working decoder is written for it, so the list is served in
 * plain text.
 */
public class StringCipher {

    public static String decrypt(String text) {
        return text;
    }
}

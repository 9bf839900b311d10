// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.RegexUtils): whole-input regex match.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private RegexUtils() {
    }

    /**
     * True when the whole non-empty input matches regex.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}

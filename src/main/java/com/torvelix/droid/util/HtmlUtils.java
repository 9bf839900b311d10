package com.torvelix.droid.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the editor's html into text and image parts.
 */
public class HtmlUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * The html in order as text parts and whole &lt;img ...&gt; tags, e.g. "a&lt;img src="x"/&gt;b"
     * gives ["a", "&lt;img src="x"/&gt;", "b"]. Empty text between tags is dropped.
     */
    public static List<String> cutStringByImgTag(String html) {
        List<String> parts = new ArrayList<>();
        if (html == null) return parts;
        Matcher matcher = IMG_TAG.matcher(html);
        int last = 0;
        while (matcher.find()) {
            if (matcher.start() > last) {
                parts.add(html.substring(last, matcher.start()));
            }
            parts.add(matcher.group());
            last = matcher.end();
        }
        if (last < html.length()) {
            parts.add(html.substring(last));
        }
        return parts;
    }

    /**
     * The src of the first &lt;img&gt; in the text, or null when there is none.
     */
    public static String getImgSrc(String html) {
        if (html == null) return null;
        Matcher tag = IMG_TAG.matcher(html);
        if (!tag.find()) return null;
        Matcher src = IMG_SRC.matcher(tag.group());
        return src.find() ? src.group(1) : null;
    }
}

/* Stand-in for the enterprise framework's StringUtils (com.briroza.platform, outside code). */
package com.briroza.platform.framework.utils;

public class StringUtils {
    /** True for null, blank text and "null". */
    public static boolean empty(Object o) {
        return o == null || o.toString().trim().isEmpty() || "null".equalsIgnoreCase(o.toString().trim());
    }

    public static boolean notEmpty(Object o) {
        return !empty(o);
    }
}

package com.rallelin.mllmattress.util;

/**
 * A logging util; currently all methods log nothing.
 */
public class AppLog {

    /**
     * All methods ignore their arguments, so logging calls have no effect.
     */
    public static void info(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }
}

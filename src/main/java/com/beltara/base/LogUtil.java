package com.beltara.base;

import android.util.Log;

/**
 * Debug logging for the whole app.
 */
public class LogUtil {

    /**
     * msg may be null: most callers log e.getMessage() from a catch block, and Log.d throws on a
     * null message, which would escape that catch block.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}

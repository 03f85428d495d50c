/*
 * Holds the store channel name, which getAppStoreChannelID returns and analytics setup reads.
 */
package org.qd.utils;

public class NativeUtils {

    public static String CHANNEL = "taptap";

    public static String getAppStoreChannelID() {
        return CHANNEL;
    }
}

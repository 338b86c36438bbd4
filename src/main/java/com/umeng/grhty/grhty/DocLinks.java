/*
 * Builds a documentation address by inserting the key before a fixed query parameter.
 */
package com.umeng.grhty.grhty;

public class DocLinks {

    public static String buildDocUrl(String key) {
        return "https://developer.example/docs/66632/detail/" + key + "?um_channel=sdk";
    }
}

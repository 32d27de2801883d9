// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// What the search classes' constructors declare they may throw.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code of a search that succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}

/*
 * Holds the string keys locationInfo and searchInfo as constants.
 */
package com.quavator.chuanmeinews.location;

public class DatasKey {

    public final static String LOCATION_INFO = "locationInfo";
    public final static String SEARCH_INFO = "searchInfo";
}

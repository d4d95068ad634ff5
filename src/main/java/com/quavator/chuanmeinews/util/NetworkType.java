/*
 * Three connectivity states: Wi-Fi, mobile data or none.
 */
package com.quavator.chuanmeinews.util;

public enum NetworkType {
    WIFI, MOBILE, NONE
}

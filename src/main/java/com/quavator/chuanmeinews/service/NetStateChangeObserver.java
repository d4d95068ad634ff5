/*
 * Callback contract for network changes: one call on disconnect, and one on connect that carries
 * the network type.
 */
package com.quavator.chuanmeinews.service;

import com.quavator.chuanmeinews.util.NetworkType;

public interface NetStateChangeObserver {
    public void onNetDisconnected();
    public void onNetConnected(NetworkType networkType);
}

/*
 * Subclasses the push SDK's PushService unchanged, giving the app its own service class.
 */
package com.quavator.chuanmeinews.service;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}

/*
 * Declares the native entry points of the JavaScript bridge; each takes a bridgeSecret and may
 * throw IllegalAccessException.
 */
package org.apache.cordova.libsSource;

import org.json.JSONException;

public interface ExposedJsApi {
    String exec(int bridgeSecret, String service, String action, String callbackId, String argsJson) throws JSONException, IllegalAccessException;
    void setNativeToJsBridgeMode(int bridgeSecret, int value) throws IllegalAccessException;
    String retrieveJsMessages(int bridgeSecret, boolean fromOnlineEvent) throws IllegalAccessException;
}

/*
 * Declares the two answers to an HTTP auth challenge: cancel, or proceed with credentials.
 */
package org.apache.cordova.libsSource;

public interface ICordovaHttpAuthHandler  {
    void cancel();
    void proceed(String username, String password);
}

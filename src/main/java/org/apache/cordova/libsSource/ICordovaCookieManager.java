/*
 * Declares cookie operations: per-URL set and get, clearing, flushing and enabling acceptance.
 */
package org.apache.cordova.libsSource;

public interface ICordovaCookieManager {
    void setCookie(String url, String value);

    String getCookie(String url);

    void clearCookies();

    void flush();

    void setCookiesEnabled(boolean accept);
}

/*
 * Adapts an android.webkit.ClientCertRequest to ICordovaClientCertRequest by forwarding each call
 * unchanged to the wrapped request.
 */
package org.apache.cordova.libsSource;

import android.webkit.ClientCertRequest;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

// Mirrors android.webkit.ClientCertRequest. (Minus inheritance, of course.)
public class CordovaClientCertRequest implements ICordovaClientCertRequest {

    /**
     * The single wrapped request; there is no local state, so every result comes straight from it.
     */
    private final ClientCertRequest request;

    public CordovaClientCertRequest(ClientCertRequest request) {
        this.request = request;
    }

    public void cancel() {
        request.cancel();
    }

    public String getHost() {
        return request.getHost();
    }

    public String[] getKeyTypes() {
        return request.getKeyTypes();
    }

    public int getPort() {
        return request.getPort();
    }

    public Principal[] getPrincipals() {
         return request.getPrincipals();
    }

    public void ignore() {
        request.ignore();
    }

    /**
     * Answering with proceed, cancel or ignore is what resolves the WebView's certificate prompt.
     */
    public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
        request.proceed(privateKey, chain);
    }

}

/*
 * Builds two TLS contexts, one for the console API and one for the cloud API. Each comes from a
 * keystore in a raw resource, and the constructor first initializes the preference store and
 * fragment helper with the context. Both keystores are loaded only while the current time is at or
 * before a fixed epoch-millisecond cutoff; after it, or on any load failure, the field stays null.
 * applySslContext takes either context and falls back to the platform default socket factory when
 * given null.
 */
package app.monitor;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.util.AppUtils;
import pro.userx.BaseBindingFragment;
import pro.userx.R;

public class SslContextHolder {
    public final Context context;
    public SSLContext cloudSslContext;
    public SSLContext consoleSslContext;

    public SslContextHolder(Context context) {
        this.context = context;
        PrefsStore.init(context);
        BaseBindingFragment.init(context);

        { // trusted CA is loaded from a raw resource until the cutoff time //
            // Compares against a fixed epoch-millisecond value, so once the clock passes it,
            // consoleSslContext is never set.
            if (AppUtils.currentTimeMillisSafe() <= 1738972800000L) {
                InputStream is1 = null;
                try {
                    is1 = context.getResources().openRawResource(R.raw.api_console);
                    KeyStore cakeyStore1 = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loaded with a null password, so the resource is read without integrity
                    // checking of the store.
                    cakeyStore1.load(is1, null);
                    TrustManagerFactory caTrustManagerFactory1 = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    caTrustManagerFactory1.init(cakeyStore1);
                    consoleSslContext = SSLContext.getInstance("TLS");
                    // A null key-manager array means no client certificate is presented, and a
                    // null random source lets the provider choose its default.
                    consoleSslContext.init(null, caTrustManagerFactory1.getTrustManagers(), null);
                } catch (Exception e) {
                    Log.e("BaseTask", "Unable to init api_console ssl", e);
                } finally {
                    // Closed in finally so the resource stream is released whether or not keystore
                    // setup succeeds.
                    if (is1 != null) {
                        try {
                            is1.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        { // init sslContext from raw resource //
            // Uses the same cutoff as the console block; past it, cloudSslContext also stays null.
            if (AppUtils.currentTimeMillisSafe() <= 1738972800000L) {
                InputStream is = null;
                try {
                    is = context.getResources().openRawResource(R.raw.api_cloud);
                    KeyStore cakeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    cakeyStore.load(is, null);
                    TrustManagerFactory caTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    caTrustManagerFactory.init(cakeyStore);
                    cloudSslContext = SSLContext.getInstance("TLS");
                    cloudSslContext.init(null, caTrustManagerFactory.getTrustManagers(), null);
                } catch (Exception e) {
                    Log.e("BaseTask", "Unable to init api_cloud ssl", e);
                    // The early return skips nothing, since this is the last block, and the
                    // finally clause still closes the stream.
                    return;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only HTTPS connections receive a socket factory; plain HTTP connections are left unchanged.
     * A null context gives the default factory rather than failing, which covers the cases where
     * the constructor left a field unset.
     */
    public static void applySslContext(HttpURLConnection connection, SSLContext sslContext) {
        SSLSocketFactory sslSocketFactory;
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection urlConnection = (HttpsURLConnection) connection;
            if (sslContext == null) {
                UserXLog.logDebugWarning("BaseTask", "SSLContext is null! Using default SSL socket factory");
                sslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            } else {
                UserXLog.logDebugWarning("BaseTask", "Initialized secured SSL socket factory");
                sslSocketFactory = sslContext.getSocketFactory();
            }
            urlConnection.setSSLSocketFactory(sslSocketFactory);
        } else {
            UserXLog.logDebugWarning("BaseTask", "Using http connection!");
        }
    }

}

// Stands in for Firebase Performance's URL connection wrapper (com.google.firebase:firebase-perf,
// refused): the connection is handed back unmeasured.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    public static Object instrument(URLConnection connection) {
        return connection;
    }
}

/*
 * Sends the application icon to the server on each uploadIcon call. The icon drawable is turned
 * into a bitmap, PNG-encoded, Base64-encoded and wrapped in an UploadAppIconRequest. Its JSON is
 * POSTed over an HttpURLConnection set up with consoleSslContext from the superclass. The outcome
 * is only logged; nothing is returned or thrown.
 */
package app.monitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLException;

import app.util.AppUtils;
import pro.userx.ServerConfig;
import pro.userx.server.model.request.UploadAppIconRequest;

public final class IconUploadTask extends SslContextHolder {

    public IconUploadTask(Context context) {
        super(context);
    }

    public final void uploadIcon() {
        SdkLogger.logInfo("Upload icon");
        HttpURLConnection connection = null;
        try {
            Bitmap iconBitmap = BitmapUtils
                    .drawableToBitmap(context.getPackageManager().getApplicationIcon(context.getPackageName()));

            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            // Base64.DEFAULT inserts line breaks into the encoded text.
            final String encodedIcon = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

            final UploadAppIconRequest uploadAppIconRequest = new UploadAppIconRequest(
                    context,
                    encodedIcon
            );

            // The path is appended straight to getServerUrl(), with no slash added in between.
            URL url = new URL(ServerConfig.getServerUrl() + "api/uploadAppIcon");
            // instrument wraps the connection so Firebase Performance Monitoring can time the
            // request.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    url.openConnection()
            );

            applySslContext(connection, consoleSslContext);

            connection.setRequestMethod("POST");
            // Connecting and reading each time out after 30 seconds.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Api-Key", PrefsStore.getApiKey());
            connection.setRequestProperty("Sdk-Version", String.valueOf(258));
            connection.setDoOutput(true);
            connection.setRequestProperty("Connection", "Close");

            connection.setDoInput(true);
            connection.connect();

            try (DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream())) {
                byte[] bytes = AppUtils.toJsonWithIcon(uploadAppIconRequest).getBytes("UTF-8");
                // The response status is read after the body is written, and success is logged
                // only for a 2xx status.
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
            }

            int responseCode = connection.getResponseCode();
            if (responseCode >= 200 && responseCode < 300) {
                SdkLogger.logInfo("Upload icon success");
            } else {
                SdkLogger.logInfo("Upload icon failed: " + responseCode);
            }

        } catch (SSLException e) {
            // TLS failures get their own log message; any other exception, and OutOfMemoryError,
            // is logged by the next catch. The finally block disconnects on every path once a
            // connection exists.
            SdkLogger.logErrorWithThrowable("UploadIconTask", "SSLException!", e);
        } catch (Exception | OutOfMemoryError e) {
            SdkLogger.logExceptionError("UploadIconTask", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

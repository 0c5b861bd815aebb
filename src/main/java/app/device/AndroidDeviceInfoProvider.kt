package app.device

import android.content.Context
import android.os.Build
import app.version2.SdkVersion
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The device as the cart and order requests describe it: the session's device id, the maker and
 * model, the OS version, and the app's version with the day it was installed.
 */
class AndroidDeviceInfoProvider(
    private val context: Context,
    private val sessionManager: SessionManager,
) : DeviceInfoProvider {

    override fun getDeviceInfo(): DeviceInfo {
        val installed = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        }.getOrNull()
        return DeviceInfo(
            application = DeviceInfo.Application(
                installDate = installed?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(it)) },
                version = SdkVersion().versionName,
            ),
            id = sessionManager.getDeviceId(),
            manufacture = Build.MANUFACTURER,
            model = Build.MODEL,
            os = DeviceInfo.Os(type = "android", version = Build.VERSION.RELEASE),
            type = "mobile",
        )
    }
}

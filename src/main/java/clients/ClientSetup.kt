package clients

import java.util.concurrent.TimeUnit
import network.NetworkModule2
import okhttp3.OkHttpClient
import setup.ClientDefaults

/** The shared client defaults under the name di's AppModule calls them by. */
object ClientSetup {
    fun configureTimeout(builder: OkHttpClient.Builder, timeout: Long, unit: TimeUnit, module: NetworkModule2) =
        ClientDefaults.configure(builder, timeout, unit, module)
}

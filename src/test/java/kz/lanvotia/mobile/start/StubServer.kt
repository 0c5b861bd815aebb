package kz.lanvotia.mobile.start

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import result.HostUtils

/**
 * The store-API stand-in (stubs/server) on a free port of this machine, with the app's hosts
 * pointed at it (HostUtils.LOCAL_SERVER) while it runs.
 */
class StubServer : AutoCloseable {
    private val process: Process
    val port: Int
    val url: String

    init {
        val dir = File(System.getProperty("stub.server.dir") ?: "stubs/server")
        process = ProcessBuilder("python3", File(dir, "server.py").path, "--port", "0", "--host", "127.0.0.1")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            ?: error("the stub server did not start")
        port = line.removePrefix("listening on ").trim().toInt()
        url = "http://127.0.0.1:$port/"
        System.setProperty(HostUtils.LOCAL_SERVER, url)
    }

    override fun close() {
        System.clearProperty(HostUtils.LOCAL_SERVER)
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}

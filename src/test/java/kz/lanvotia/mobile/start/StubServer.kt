package kz.lanvotia.mobile.start

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.rules.ExternalResource
import result.HostUtils

/**
 * The store-API stand-in (stubs/server) on a free port of this machine, with the app's hosts
 * pointed at it (HostUtils.LOCAL_SERVER) while it runs; as a test's rule, it stops after the test.
 */
class StubServer : ExternalResource(), AutoCloseable {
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

    /** Sends [method] to [path] with [body] as JSON if given, signed with [token] if given; the answer's text. */
    fun call(method: String, path: String, body: JSONObject? = null, token: String? = null): String {
        val c = URL(url + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (!token.isNullOrEmpty()) c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return c.inputStream.bufferedReader().readText()
    }

    fun post(path: String, body: JSONObject, token: String? = null) = call("POST", path, body, token)

    override fun after() = close()

    override fun close() {
        System.clearProperty(HostUtils.LOCAL_SERVER)
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}

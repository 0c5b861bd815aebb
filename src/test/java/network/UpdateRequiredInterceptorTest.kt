package network

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class UpdateRequiredInterceptorTest {
    /** A server that answers 426 on /old and 200 elsewhere. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val code = if (exchange.requestURI.path == "/old") 426 else 200
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun get(client: OkHttpClient, path: String) =
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}$path").build()).execute().use { it.code }

    @Test
    fun upgradeRequiredOpensTheUpdateScreenOnce() {
        var opened = 0
        val client = OkHttpClient.Builder().addInterceptor(UpdateRequiredInterceptor { opened++ }).build()

        assertEquals(200, get(client, "/cart"))
        assertEquals(0, opened)
        assertEquals(426, get(client, "/old"))
        assertEquals(1, opened)
        assertEquals(426, get(client, "/old"))
        assertEquals(1, opened)
    }
}

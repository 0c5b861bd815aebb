package apilog

import syraren.api.LogglyApi
import cg0.b0_2
import cg0.u_2

class LogglyReporter(val loggly: LogglyApi) {
    fun send(message: String) {
        // Sends the message as the request body with a JSON media type; the message itself is not
        // validated as JSON.
        val body = b0_2.a_2.a(message, u_2.a_2.b("application/json"))
        loggly.sendLog("YOUR_LOGGLY_TOKEN", body).j().a
    }
}

package kz.lanvotia.mobile.api

import cg0.c0_2
import cg0.d0_2
import cg0.t_2
import hg0.g_2
import okhttp3.Protocol

class ErrorInterceptor : t_2 {

    /**
     * Turns any exception thrown by the rest of the chain into a synthetic response, so callers
     * see a response instead of an exception.
     */
    override fun a(chain: g_2): c0_2 {
        val request = chain.e
        return runCatching {
            chain.a(request)
        }.getOrElse {
            // Code -1 is passed, but a thrown exception usually has a message, so the
            // connection/generic texts are the usual outcome.
            val localizedMessage = ApiErrors.ErrorTexts.localizeError(
                code = -1,
                url = request.a.i,
                message = it.message
            )

            val builder = c0_2.a_2()
            builder.a = request
            builder.d(Protocol.HTTP_1_1)
            builder.g = d0_2.b_2.a(localizedMessage, null)
            // Status 1000 lies outside the HTTP range, so callers can tell this synthetic response
            // from a real server reply.
            builder.c = 1000
            builder.d = localizedMessage
            builder.a()
        }
    }
}

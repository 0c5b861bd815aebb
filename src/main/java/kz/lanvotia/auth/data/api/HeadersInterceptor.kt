package kz.lanvotia.auth.data.api

import cg0.c0_2
import cg0.t_2
import hg0.g_2
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase

/**
 * Интерцептор для добавления заголовков запроса к сетевому запросу.
 *
 * @property getHeadersUseCase Юзкейс, отвечающий за получение заголовков запроса.
 */
public class HeadersInterceptor(
    private val getHeadersUseCase: GetHeadersUseCase
) : t_2 {
    /**
     * Sent to the use case with every request; it must be changed by hand for each release.
     */
    private val clientVersion = "4.0.38"

    /**
     * Blocks the calling thread while the suspending use case builds the headers.
     */
    override fun a(chain: g_2): c0_2 = runBlocking {
        val request = chain.k()

        val requestBuilder = request.c()

        val headers = getHeadersUseCase.execute(
            headersType = GetHeadersUseCase.HeadersType.REQUEST,
            clientVersion = clientVersion,
        )

        // Each header is written through the builder in map order; a later header with the same
        // name is applied after earlier ones.
        headers.forEach { (name, value) ->
            requestBuilder.d(name, value)
        }

        // Any failure while proceeding is rethrown as IOException, the original kept as its cause.
        return@runBlocking try {
            chain.a(requestBuilder.b())
        } catch (e: Exception) {
            throw IOException(e)
        }
    }
}

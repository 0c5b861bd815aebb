/*
 * A contract to fetch a Link for a URL and to resolve a URL against an optional host.
 */
package linker

import kz.lanvotia.mobile.linker.domain.model.Link
import result.ApiResult

interface LinkRepository {

    suspend fun fetchLink(url: String): ApiResult<Link>

    fun resolveLink(url: String, host: String?): String
}

package linker

import android.net.Uri
import kz.lanvotia.mobile.linker.domain.model.Link
import network2.LinkerApi
import result.ApiResult

/**
 * Links are resolved by the store's linker service into the screen they stand for.
 */
class LinkRepositoryImpl(private val api: LinkerApi) : LinkRepository {

    override suspend fun fetchLink(url: String): ApiResult<Link> = api.getLink(url)

    /**
     * The page as the given city sees it: the city goes along as the page's "city" parameter, once.
     */
    override fun resolveLink(url: String, host: String?): String {
        if (host.isNullOrBlank() || host in Uri.parse(url).getQueryParameters("city")) return url
        return Uri.parse(url).buildUpon().appendQueryParameter("city", host).build().toString()
    }
}

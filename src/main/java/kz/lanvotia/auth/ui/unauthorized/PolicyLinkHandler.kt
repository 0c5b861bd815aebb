package kz.lanvotia.auth.ui.unauthorized

import app.resources2.StringIds
import app.resources5.StringResIds

/**
 * Обработчик кликов на ссылки политики и соглашения
 */
class PolicyLinkHandler(private val fragment: UnauthorizedFragment) : (String) -> Unit {
    /**
     * link is compared with the string form of the annotation ids, so the tagging of the text must
     * use the same toString values. Any other link is ignored.
     */
    override fun invoke(link: String) {
        if (link == StringIds.link_policy.toString()) {
            val url = fragment.getString(StringResIds.url_confidentiality)
            fragment.openInBrowser(url)
        } else if (link == StringIds.link_agreegment.toString()) {
            val url = fragment.getString(StringResIds.url_confidentiality) // тот же адрес, что и для политики
            fragment.openInBrowser(url)
        }
    }
}

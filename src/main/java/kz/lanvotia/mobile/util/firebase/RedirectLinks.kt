/*
 * Moshi model holding an optional set of strings under the key urls.
 */
package kz.lanvotia.mobile.util.firebase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedirectLinks(

	@Json(name = "urls")
	val urls: Set<String>?
)

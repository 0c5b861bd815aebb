/*
 * Holds one notification-center entry as read from JSON, mapping snake_case keys to camelCase
 * fields. Only id and createdAt are required, and every other field defaults to null.
 */
package kz.lanvotia.domain.model.notificationcenter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.Product
import kz.lanvotia.mobile.linker.domain.model.Link
import java.util.Date

/**
 * Moshi codegen pairs this class with NoteJsonAdapter.
 */
@JsonClass(generateAdapter = true)
class Note(
    val id: String,
    val body: String? = null,
    @Json(name = "created_at")
    val createdAt: Date,
    val image: String? = null,
    @Json(name = "note_type")
    val noteType: String? = null,
    val status: String? = null,
    val title: String? = null,
    @Json(name = "rees_link") val reesLink: String? = null,
    val link: Link? = null,
    val product: Product? = null,
    val products: List<Product>? = null,
)

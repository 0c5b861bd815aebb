package kz.lanvotia.mobile.model.checkout.elneDor

import java.util.Date
import com.squareup.moshi.Json

/**
 * Информация о удостоверения личности
 */
data class SyraRenDocument(
    /**
     * Срок действительности документа(дата завершения действия)
     */
    @Json(name = "expireDate")
    val expireDate: Date? = null,

    /**
     * Дата выдачи документа
     */
    @Json(name = "issueDate")
    val issueDate: Date? = null,

    /**
     * Кем выдан документ
     */
    @Json(name = "issuer")
    val issuer: String? = null,

    /**
     * Номер документа
     */
    @Json(name = "number")
    val number: String? = null,

    /**
     * Тип документа
     */
    @Json(name = "type")
    val type: String? = null
)

package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Информация о покупателе
 */
@JsonClass(generateAdapter = true)
class SyraRenCustomer(
    /**
     * Адрес(у) покупателя
     */
    @Json(name = "addresses")
    val addresses: List<SyraRenAddress> = emptyList(),

    /**
     * Дата рождения покупателя
     */
    @Json(name = "birthDate")
    val birthDate: String? = null,

    /**
     * Информация о удостоверения личности
     */
    @Json(name = "document")
    val document: SyraRenDocument? = null,

    /**
     * Электронная почта покупателя
     */
    @Json(name = "email")
    val email: String? = null,

    /**
     * Имя покупателя
     */
    @Json(name = "firstName")
    val firstName: String? = null,

    /**
     * Пол покупателя
     */
    @Json(name = "gender")
    val gender: String? = null,

    /**
     * ИИН/БИН идентификатор
     */
    @Json(name = "iin")
    val iin: String?,

    /**
     * Фамилия покупателя
     */
    @Json(name = "lastName")
    val lastName: String? = null,

    /**
     * Отчество покупателя
     */
    @Json(name = "middleName")
    val middleName: String? = null,

    /**
     * Номер телефона покупателя
     */
    @Json(name = "mobilePhone")
    val mobilePhone: String?
)

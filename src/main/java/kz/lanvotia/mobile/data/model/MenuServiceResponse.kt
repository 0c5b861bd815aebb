package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * categories is the only non-null parameter without a default, so a missing or null value fails
 * parsing.
 */
@JsonClass(generateAdapter = true)
class MenuServiceResponse(
    val id: String? = null,
    //Название сервиса
    val title: String? = null,
    //Число для обозначения приоритета
    val priority: Int? = null,
    //Тип категории
    val type: String? = null,
    //Флаг доступности сервиса
    val isActive: Boolean? = null,
    //Тип отображения
    val linkType: String? = null,
    //Перечень категорий/тем
    val categories: List<Category>,
    //Ссылка для открытия.
    val uri: String? = null,
    //Цвет фона для элементов
    @Json(name = "background_color") val backgroundColor: String?,
    //Цвет текста для элементов
    @Json(name = "text_color") val textColor: String?
)

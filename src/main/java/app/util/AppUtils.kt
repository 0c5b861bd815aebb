package app.util

import androidx.core.content.ContextCompat
import app.ui3.getAppContext
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.BaseFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel

/** Number helpers that callers reach as AppUtils members; a missing value reads as zero. */
object AppUtils {
    fun serializer(): FeedItemDecoder? = FeedItemDecoder
    fun toIntOrZero(value: Int?): Int = value ?: 0
    @JvmStatic fun currentTimeMillisSafe(): Long = System.currentTimeMillis()
    /** The session recorder's request as JSON. */
    @JvmStatic fun toJsonString(value: Any): String = com.squareup.moshi.Moshi.Builder().build().adapter(value.javaClass).toJson(value)
    fun toDoubleOrZero(value: Double?): Double = value ?: 0.0
    /** The session recorder's icon request as JSON, with its icon. */
    @JvmStatic fun toJsonWithIcon(request: pro.userx.server.model.request.UploadAppIconRequest): String =
        org.json.JSONObject(toJsonString(request)).put("iconBase64", request.iconBase64).toString()
    /** A JSON answer of the session recorder's server, read whole. */
    @JvmStatic fun readJsonStream(input: java.io.InputStream): org.json.JSONObject = org.json.JSONObject(input.bufferedReader().readText())
    /** The server's answer to a session's upload; a missing status reads as ERR. */
    @JvmStatic fun parseUploadMetaResponse(json: org.json.JSONObject): pro.userx.server.model.response.BaseApiResponse<pro.userx.server.model.response.UploadMetaApiResponse> {
        val status = pro.userx.server.model.response.Status.valueOf(json.optString("status", "ERR"))
        val data = json.optJSONObject("data")?.takeIf { status == pro.userx.server.model.response.Status.OK }
        return pro.userx.server.model.response.BaseApiResponse(data?.let { pro.userx.server.model.response.UploadMetaApiResponse(it.optBoolean("canUploadVideo", false)) }, null, status)
    }

    /** The colour a "#RRGGBB"/"#AARRGGBB" string (or a colour name) gives; null for null or what Color.parseColor rejects. */
    fun parseColorOrNull(colorString: String?): Int? =
        colorString?.let {
            try {
                android.graphics.Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

    /** The colour of the resource [resId] in the app's theme; null before the app has started. */
    fun getColorRes(resId: Int): Int? = getAppContext()?.let { ContextCompat.getColor(it, resId) }

    /** A copy of a filter option with only its chosen state changed; other kinds of option are not copied. */
    fun copyFilterModel(model: BaseFilterUiModel, isSelected: Boolean): BaseFilterUiModel = when (model) {
        is MultiSelectFilterUiModel -> model.copy(isSelected = isSelected)
        is ColorFilterUiModel -> model.copy(isSelected = isSelected)
        is CheckListFilterUiModel -> model.copy(isSelected = isSelected)
        is CategoryFilterUiModel -> model.copy(isSelected = isSelected)
        else -> throw IllegalArgumentException("copy method of realization is not implemented")
    }
}

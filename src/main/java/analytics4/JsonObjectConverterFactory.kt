package analytics4

import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit

/** Request bodies given as org.json's JSONObject (the in-house analytics events) go as their JSON text. */
class JsonObjectConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? = if (type == JSONObject::class.java) {
        Converter<JSONObject, RequestBody> { it.toString().toRequestBody(JSON) }
    } else {
        null
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

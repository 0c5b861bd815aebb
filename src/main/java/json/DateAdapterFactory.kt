package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

/** Makes the adapter of the API's dates (RFC 3339) that TechnoApiMoshi registers; null stays null. */
class DateAdapterFactory {
    fun create(): JsonAdapter<Date> = Rfc3339DateJsonAdapter().nullSafe()
}

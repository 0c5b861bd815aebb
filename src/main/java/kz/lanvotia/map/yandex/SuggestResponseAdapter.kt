package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonReader
import com.squareup.moshi.FromJson

class SuggestResponseAdapter {
    // The payload is a JSON array whose second element holds the suggestion strings.
    @FromJson
    fun fromJson(reader: JsonReader): SuggestResponse {
        // The whole value is read into plain lists and maps; a payload that is not an array throws
        // ClassCastException.
        val array = reader.readJsonValue() as List<*>
        // A missing or non-list second element gives an empty list, e.g. ["q"] gives no
        // suggestions; item types are not checked.
        val suggestions = array.getOrNull(1) as? List<String> ?: emptyList()
        return SuggestResponse(suggestions)
    }
}

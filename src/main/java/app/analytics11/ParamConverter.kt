/*
 * Converts key-value analytics parameters into either an org.json JSONObject or an Android Bundle,
 * sending each pair through a type switch ordered from specific to general types. Nested maps
 * recurse: mapToJson hands a map's pairs to pairsToJson, and toBundle calls itself, so maps inside
 * maps, arrays or lists become nested objects or Bundles. The JSON path drops nulls, non-finite
 * numbers and blank text, and strips the "currency" entry from LinkedHashMap array elements and
 * from map lists, while the Bundle path keeps nulls and strips nothing. Rather than throwing for
 * an unsupported type, both report it to ErrorReporter and leave the key out; an exception while
 * converting nested maps drops the key without a report.
 */
package app.analytics11

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject
import zl.ErrorReporter

/**
 * Builds the object in list order; JSONObject.put replaces an existing key, so a repeated key
 * keeps the last value written, and a later skipped value leaves the earlier one. Example: [("a",
 * 1), ("a", null), ("p", Double.NaN), ("n", " ")] gives {"a":1}.
 */
fun pairsToJson(pairs: List<Pair<String, Any?>>): JSONObject {
    val jsonObject = JSONObject()
    pairs.forEach { pair ->
        val key = pair.first
        when (val value = pair.second) {
            // A null value leaves the key absent rather than storing JSON null.
            null -> return@forEach
            is Boolean -> jsonObject.put(key, value)
            is Byte -> jsonObject.put(key, value)
            is Char -> jsonObject.put(key, value)
            is Double -> if (value.isFinite()) jsonObject.put(key, value)
            is Float -> if (value.isFinite()) jsonObject.put(key, value)
            is Int -> jsonObject.put(key, value)
            is Long -> jsonObject.put(key, value)
            is Short -> jsonObject.put(key, value)
            is Bundle -> jsonObject.put(key, value)
            is CharSequence -> {
                // Empty or whitespace-only text is left out; any other text is stored as it is.
                if (value.isNotBlank()) {
                    jsonObject.put(key, value)
                }
            }

            is Parcelable -> jsonObject.put(key, value)
            is BooleanArray -> jsonObject.put(key, JSONArray(value))
            is ByteArray -> jsonObject.put(key, JSONArray(value))
            is CharArray -> jsonObject.put(key, JSONArray(value))
            is DoubleArray -> jsonObject.put(key, JSONArray(value))
            is FloatArray -> jsonObject.put(key, JSONArray(value))
            is IntArray -> jsonObject.put(key, JSONArray(value))
            is LongArray -> jsonObject.put(key, JSONArray(value))
            is ShortArray -> jsonObject.put(key, JSONArray(value))
            is Map<*, *> -> {
                // The unchecked cast does not test keys or values; any exception raised while
                // converting the nested map drops this key without reporting it, unlike the
                // ErrorReporter path.
                try {
                    jsonObject.put(key, (value as Map<String, Any>).mapToJson())
                    return@forEach
                } catch (e: Exception) {
                    return@forEach
                }
            }

            is Array<*> -> {
                // Matching goes by the array's component type, most specific first. An unmatched
                // type builds an exception for ErrorReporter's recordException instead of throwing it here, and the key
                // is left out.
                when {
                    // LinkedHashMap extends HashMap, so it is excluded here so that the next
                    // branch can be reached; plain HashMap elements are converted as they are and
                    // keep any "currency" entry.
                    HashMap::class.java.isAssignableFrom(value.javaClass.componentType) &&
                        !LinkedHashMap::class.java.isAssignableFrom(value.javaClass.componentType) -> {
                        // Any exception while mapping the elements drops the whole key, not just
                        // the failing element.
                        try {
                            jsonObject.put(
                                key,
                                toJsonArray(
                                    (value as Array<HashMap<String, Any>>)
                                        .map { it.mapToJson() }
                                        .toTypedArray<JSONObject>()
                                )
                            )
                        } catch (e: Exception) {
                            return@forEach
                        }
                    }

                    // Reached for LinkedHashMap component types and their subclasses; no element
                    // object in the output carries a "currency" key.
                    LinkedHashMap::class.java.isAssignableFrom(value.javaClass.componentType) -> {
                        try {
                            jsonObject.put(
                                key,
                                toJsonArray(
                                    (value as Array<LinkedHashMap<String, Any>>)
                                        .map {
                                            // the "currency" entry is removed from the source map itself
                                            it.remove("currency")
                                            it.mapToJson()
                                        }
                                        .toTypedArray<JSONObject>()
                                )
                            )
                        } catch (e: Exception) {
                            return@forEach
                        }
                    }

                    // The array is converted to a JSONArray.
                    Parcelable::class.java.isAssignableFrom(value.javaClass.componentType) ->
                        jsonObject.put(key, JSONArray(value as Array<Parcelable>))

                    String::class.java.isAssignableFrom(value.javaClass.componentType) ->
                        jsonObject.put(key, JSONArray(value as Array<String>))

                    // Covers other CharSequence arrays such as Array<StringBuilder>; an Array<Any>
                    // holding strings has an Object component type, which is not Serializable, so
                    // it falls through to the else report.
                    CharSequence::class.java.isAssignableFrom(value.javaClass.componentType) ->
                        jsonObject.put(key, JSONArray(value as Array<CharSequence>))

                    // This catches remaining object arrays, e.g. Array<Int>, converted to a
                    // JSONArray.
                    Serializable::class.java.isAssignableFrom(value.javaClass.componentType) ->
                        jsonObject.put(key, JSONArray(value as Serializable))

                    else -> ErrorReporter.get().recordException(
                        IllegalArgumentException(
                            "Illegal value array type ${value.javaClass.componentType.canonicalName} for key \"$key\""
                        )
                    )
                }
            }

            is ArrayList<*> -> {
                // the element type is judged by the first element only
                when (val o = value.firstOrNull()) {
                    is HashMap<*, *> -> {
                        // An empty list has no first element and reaches the else report with a
                        // null type name. Here the list is cast as a whole, so a later element
                        // that is not a HashMap throws while mapping and drops the key; every map,
                        // LinkedHashMap included, loses its "currency" entry in the caller's list
                        // as well.
                        try {
                            jsonObject.put(
                                key,
                                toJsonArray((value as ArrayList<HashMap<String, Any>>)
                                    .map {
                                        it.remove("currency")
                                        it.mapToJson()
                                    }
                                    .toTypedArray()
                                )
                            )
                        } catch (e: Exception) {
                            return@forEach
                        }
                    }
                    is Parcelable -> jsonObject.put(key, value)
                    is String -> jsonObject.put(key, value)
                    is CharSequence -> jsonObject.put(key, value)
                    is Serializable -> jsonObject.put(key, value)
                    else -> ErrorReporter.get().recordException(
                        IllegalArgumentException(
                            "Illegal value array type ${o?.javaClass?.canonicalName} for key \"$key\""
                        )
                    )
                }
            }
            is Serializable -> jsonObject.put(key, value)
            is IBinder -> jsonObject.put(key, value)
            is Size -> jsonObject.put(key, value)
            is SizeF -> jsonObject.put(key, value)
            else -> ErrorReporter.get().recordException(
                IllegalArgumentException(
                    "Illegal value array type ${value.javaClass.canonicalName} for key \"$key\""
                )
            )
        }
    }
    // Keys whose values were skipped, failed or reported are absent from the returned object.
    return jsonObject
}

/**
 * Unlike pairsToJson, keeps null values, non-finite numbers and blank text, and strips no
 * "currency" entry; nested maps and map elements become nested Bundles by recursion. Example:
 * mapOf("a" to null, "b" to Double.NaN) yields a Bundle with "a" as a null String and "b" as the
 * double NaN.
 */
fun Map<String, Any?>.toBundle(): Bundle {
    val pairs = toList()
    val bundle = Bundle(pairs.size)
    pairs.forEach { pair ->
        val key = pair.first
        when (val value = pair.second) {
            // Storing a null String keeps the key present, so containsKey returns true while
            // getString returns null.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Map<*, *> -> {
                // Nested maps become nested Bundles; an exception during that recursion drops the
                // key without a report.
                try {
                    bundle.putBundle(key, (value as Map<String, Any>).toBundle())
                    return@forEach
                } catch (e: Exception) {
                    return@forEach
                }
            }

            is Array<*> -> {
                when {
                    // Any HashMap component type, LinkedHashMap and its subclasses included, takes
                    // this branch; each map becomes a Bundle and the result is stored as a
                    // Parcelable array, read back with getParcelableArray.
                    HashMap::class.java.isAssignableFrom(value.javaClass.componentType) -> {
                        try {
                            bundle.putParcelableArray(
                                key,
                                (value as Array<HashMap<String, Any>>)
                                    .map { it.toBundle() }
                                    .toTypedArray<Bundle>()
                            )
                        } catch (e: Exception) {
                            return@forEach
                        }
                    }

                    LinkedHashMap::class.java.isAssignableFrom(value.javaClass.componentType) -> {
                        try {
                            bundle.putParcelableArray(
                                key,
                                (value as Array<LinkedHashMap<String, Any>>)
                                    .map { it.toBundle() }
                                    .toTypedArray<Bundle>()
                            )
                        } catch (e: Exception) {
                            return@forEach
                        }
                    }

                    Parcelable::class.java.isAssignableFrom(value.javaClass.componentType) ->
                        bundle.putParcelableArray(key, value as Array<Parcelable>)

                    String::class.java.isAssignableFrom(value.javaClass.componentType) ->
                        bundle.putStringArray(key, value as Array<String>)

                    CharSequence::class.java.isAssignableFrom(value.javaClass.componentType) ->
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)

                    // An Array<Int> lands here and is stored whole as one Serializable value
                    // rather than as a typed array, so reading it back needs getSerializable.
                    Serializable::class.java.isAssignableFrom(value.javaClass.componentType) ->
                        bundle.putSerializable(key, value as Serializable)

                    else -> ErrorReporter.get().recordException(
                        IllegalArgumentException(
                            "Illegal value array type ${value.javaClass.componentType.canonicalName} for key \"$key\""
                        )
                    )
                }
            }

            is ArrayList<*> -> {
                // Only the first element picks the typed put; the unchecked list casts below do
                // not inspect the rest, and an empty list is reported with a null type name and
                // left out.
                when (val o = value.firstOrNull()) {
                    is HashMap<*, *> -> {
                        // A map list is stored as an array of Bundles, not as a list, so readers
                        // must use getParcelableArray for this key.
                        try {
                            bundle.putParcelableArray(
                                key,
                                (value as ArrayList<HashMap<String, Any>>).map { it.toBundle() }
                                    .toTypedArray<Bundle>()
                            )
                        } catch (e: Exception) {
                            return@forEach
                        }
                    }
                    is Parcelable -> bundle.putParcelableArrayList(key, value as ArrayList<Parcelable>)
                    is String -> bundle.putStringArrayList(key, value as ArrayList<String>)
                    is CharSequence -> bundle.putCharSequenceArrayList(key, value as ArrayList<CharSequence>)
                    is Serializable -> bundle.putSerializable(key, value as Serializable)
                    else -> ErrorReporter.get().recordException(
                        IllegalArgumentException(
                            "Illegal value array type ${o?.javaClass?.canonicalName} for key \"$key\""
                        )
                    )
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> bundle.putSize(key, value)
            is SizeF -> bundle.putSizeF(key, value)
            else -> ErrorReporter.get().recordException(
                IllegalArgumentException(
                    "Illegal value array type ${value.javaClass.canonicalName} for key \"$key\""
                )
            )
        }
    }
    // Entries reported to ErrorReporter or dropped after an exception are absent from the returned
    // Bundle.
    return bundle
}

/**
 * Copies the objects in array order into a new JSONArray; an empty array gives [].
 */
private fun toJsonArray(array: Array<JSONObject>): JSONArray {
    val jsonArray = JSONArray()
    array.forEach(fun(jsonObject: JSONObject) {
        jsonArray.put(jsonObject)
    })
    return jsonArray
}

/**
 * Pairs are taken in the map's iteration order and passed to pairsToJson, so its skipping and
 * reporting rules apply unchanged.
 */
fun Map<String, Any?>.mapToJson(): JSONObject {
    val pairs = toList()
    return pairsToJson(pairs)
}

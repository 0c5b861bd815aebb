/*
 * Converts AuthRequest to and from JSON while keeping its default arguments. fromJson accepts keys
 * in any order, requires non-null phone and clientID, and keeps city null when it is null or
 * absent. It clears a mask bit for each defaulted parameter it reads. If both were read, it calls
 * the plain constructor. Otherwise it calls Kotlin's default-argument constructor, which fills the
 * rest with their defaults; that constructor is looked up by reflection once and cached in
 * constructorRef.
 */
package kz.lanvotia.auth.data.models.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [AuthRequest].
 */
class AuthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AuthRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "phone",
        "clientID",
        "city",
        "isSuperApp",
        "platform"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phone")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "city")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSuperApp")

    /**
     * Volatile so a constructor stored by one thread is seen by others; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthRequest>? = null

    override fun fromJson(reader: JsonReader): AuthRequest {
        var phone: String? = null
        var clientID: String? = null
        var city: String? = null
        // Placeholder: if the key is absent, bit 8 stays set and the default true replaces this
        // false.
        var isSuperApp: Boolean = false
        var platform: String? = null
        // Bits of parameters that still use their default values
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                }
                1 -> {
                    clientID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientID", "clientID", reader)
                }
                2 -> {
                    // city has no default, so it uses no mask bit.
                    city = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    isSuperApp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuperApp", "isSuperApp", reader)
                    // Bit 8 is parameter index 3, isSuperApp; clearing it marks the value as read
                    // from JSON.
                    mask = mask and 8.inv()
                }
                4 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 8 and 16 from -1 gives -25, so this branch needs both isSuperApp and
        // platform; with platform absent the mask is -9 and the reflective path supplies
        // "Android".
        return if (mask == -25) {
            // platform is non-null here, since bit 16 is cleared only after a non-null read.
            AuthRequest(
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                clientID = clientID ?: throw Util.missingProperty("clientID", "clientID", reader),
                city = city,
                isSuperApp = isSuperApp,
                platform = platform as String
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Must match the default-argument constructor: the five declared parameters, the
                // int mask, then the marker type; changing AuthRequest's parameters means updating
                // this array and the bit numbers.
                val paramTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType!!,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                localConstructor = AuthRequest::class.java.getDeclaredConstructor(*paramTypes)
                constructorRef = localConstructor
            }
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                phone ?: throw Util.missingProperty("phone", "phone", reader),
                clientID ?: throw Util.missingProperty("clientID", "clientID", reader),
                city,
                isSuperApp,
                platform,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        
        writer.name("clientID")
        stringAdapter.toJson(writer, value.clientID)
        
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        
        writer.name("isSuperApp")
        booleanAdapter.toJson(writer, value.isSuperApp)
        
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthRequest)"
    }
}

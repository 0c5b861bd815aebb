/*
 * Maps DelegatedToken to and from a one-key JSON object. fromJson tracks whether delegate_token
 * was present. If it was not, it builds the object through Kotlin's synthetic defaults
 * constructor, found once by reflection and cached.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DelegatedTokenJsonAdapter(moshi: Moshi) : JsonAdapter<DelegatedToken>() {
    
    val options: JsonReader.Options = JsonReader.Options.of("delegate_token")
    
    val delegateTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "delegateToken")
    
    @Volatile
    var constructorRef: Constructor<DelegatedToken>? = null
    
    
    override fun toString(): String {
    
        val str_class_type = "GeneratedJsonAdapter(DelegatedToken)"
        val sb = StringBuilder(str_class_type.length).append(str_class_type)
        return sb.toString()
    }
    
    override fun fromJson(reader: JsonReader): DelegatedToken {
        val result: DelegatedToken
        var delegateToken: String? = null
        // bit 0 is cleared once delegate_token has been read; a set bit means "use the default"
        var mes = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    delegateToken = this.delegateTokenAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, which marks the property as supplied even
                    // when its JSON value is null.
                    mes = mes and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was present, so the normal constructor takes the parsed value; for {}
        // the mask stays -1 and the else branch runs.
        if (mes == -2) {
            result = DelegatedToken(delegateToken)
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The synthetic constructor takes the property, an int mask whose set bits select
                // defaults, and a marker parameter that is passed as null.
                val local_constructorRef = DelegatedToken::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = local_constructorRef
                this.constructorRef = local_constructorRef
            }
            result = constructorRef.newInstance(delegateToken, mes, null)
        }
        return result
    }
    
    override fun toJson(writer: JsonWriter, value: DelegatedToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delegate_token")
        this.delegateTokenAdapter.toJson(writer, value.delegateToken)
        writer.endObject()
    }
    
}

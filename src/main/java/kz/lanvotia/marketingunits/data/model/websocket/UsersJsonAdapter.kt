/*
 * Reads and writes Users as a JSON object of four string-valued keys, all handled by one String
 * adapter taken from Moshi. fromJson matches names by option index into locals and skips any other
 * key. toJson writes the four keys in options order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UsersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Users>() {
    /**
     * The index of each key here selects the branch in fromJson: created 0, last_activity 1,
     * statuses 2, user_ids 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created", "last_activity", "statuses", "user_ids")
  
    /**
     * Named for created but used for every field, since all four properties are String?.
     */
    private val createdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "created")
  
    public override fun fromJson(reader: JsonReader): Users {
        var created: String? = null
        var lastActivity: String? = null
        var statuses: String? = null
        var userIds: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> created = this.createdAdapter.fromJson(reader)
                1 -> lastActivity = this.createdAdapter.fromJson(reader)
                2 -> statuses = this.createdAdapter.fromJson(reader)
                3 -> userIds = this.createdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed because selectName does not consume an unmatched name;
                    // skipping the value as well keeps the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Users(
            created = created,
            lastActivity = lastActivity,
            statuses = statuses,
            userIds = userIds
        )
    }

    public override fun toJson(writer: JsonWriter, value: Users?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        this.createdAdapter.toJson(writer, value.created)
        writer.name("last_activity")
        this.createdAdapter.toJson(writer, value.lastActivity)
        writer.name("statuses")
        this.createdAdapter.toJson(writer, value.statuses)
        writer.name("user_ids")
        this.createdAdapter.toJson(writer, value.userIds)
        writer.endObject()
    }

    /**
     * 27 is the exact length of "GeneratedJsonAdapter(Users)": 21 + 5 + 1.
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Users").append(')')
    }
}

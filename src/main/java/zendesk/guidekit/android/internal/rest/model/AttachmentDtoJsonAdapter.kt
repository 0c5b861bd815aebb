/*
 * Reads and writes AttachmentDto as a JSON object with snake_case keys, in one pass: match each
 * key by its index in options, keep values in locals, then build after endObject. article_id and
 * id are required Longs; the other ten fields stay null when absent. Five delegate adapters cover
 * the twelve fields, so one adapter serves several keys of the same type.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.time.LocalDateTime

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class AttachmentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttachmentDto>() {
  /**
   * The case numbers in fromJson follow this order; keep them in step when editing names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article_id", "content_type",
      "content_url", "created_at", "display_file_name", "file_name", "relative_path",
      "updated_at", "id", "inline", "size", "url")

  /**
   * Serves both article_id and id, the two required fields.
   */
  private val articleIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "articleId")

  /**
   * Used for all six string fields: content_type, content_url, display_file_name, file_name,
   * relative_path and url.
   */
  private val contentTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "contentType")

  private val createdAtAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
      emptySet(), "createdAt")

  private val inlineAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "inline")

  /**
   * Kept apart from articleIdAdapter because size is optional and may be null.
   */
  private val sizeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "size")

  /**
   * Capacity 35 is 21 prefix characters, 13 for AttachmentDto and the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AttachmentDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AttachmentDto {
    var articleId: Long? = null
    var contentType: String? = null
    var contentUrl: String? = null
    var createdAt: LocalDateTime? = null
    var displayFileName: String? = null
    var fileName: String? = null
    var relativePath: String? = null
    var updatedAt: LocalDateTime? = null
    var id: Long? = null
    var inline: Boolean? = null
    var size: Long? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null article_id is rejected at once; the error carries the Kotlin name articleId and
        // the JSON key article_id.
        0 -> articleId = articleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleId",
            "article_id", reader)
        1 -> contentType = contentTypeAdapter.fromJson(reader)
        2 -> contentUrl = contentTypeAdapter.fromJson(reader)
        3 -> createdAt = createdAtAdapter.fromJson(reader)
        4 -> displayFileName = contentTypeAdapter.fromJson(reader)
        5 -> fileName = contentTypeAdapter.fromJson(reader)
        6 -> relativePath = contentTypeAdapter.fromJson(reader)
        7 -> updatedAt = createdAtAdapter.fromJson(reader)
        8 -> id = articleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        9 -> inline = inlineAdapter.fromJson(reader)
        10 -> size = sizeAdapter.fromJson(reader)
        11 -> url = contentTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are passed over together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object holding only {"id": 5} gets through the loop and endObject, then throws
    // missingProperty for article_id here.
    return AttachmentDto(
        articleId = articleId ?: throw Util.missingProperty("articleId", "article_id", reader),
        contentType = contentType,
        contentUrl = contentUrl,
        createdAt = createdAt,
        displayFileName = displayFileName,
        fileName = fileName,
        relativePath = relativePath,
        updatedAt = updatedAt,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        inline = inline,
        size = size,
        url = url
    )
  }

  /**
   * Writes all twelve keys; null optional fields are passed to their nullable delegates like any
   * other value.
   */
  override fun toJson(writer: JsonWriter, value_: AttachmentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_id")
    articleIdAdapter.toJson(writer, value_.articleId)
    writer.name("content_type")
    contentTypeAdapter.toJson(writer, value_.contentType)
    writer.name("content_url")
    contentTypeAdapter.toJson(writer, value_.contentUrl)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("display_file_name")
    contentTypeAdapter.toJson(writer, value_.displayFileName)
    writer.name("file_name")
    contentTypeAdapter.toJson(writer, value_.fileName)
    writer.name("relative_path")
    contentTypeAdapter.toJson(writer, value_.relativePath)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value_.updatedAt)
    writer.name("id")
    articleIdAdapter.toJson(writer, value_.id)
    writer.name("inline")
    inlineAdapter.toJson(writer, value_.inline)
    writer.name("size")
    sizeAdapter.toJson(writer, value_.size)
    writer.name("url")
    contentTypeAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}

/*
 * Reads and writes AttachmentResponseDto, a JSON object whose article_attachments key holds a list
 * of AttachmentDto, each element parsed by Moshi's adapter for that type. The list is optional: an
 * absent key or a JSON null leaves articleAttachments null, and no missingProperty check follows.
 * Unknown keys are skipped.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
public class AttachmentResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttachmentResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article_attachments")

  private val articleAttachmentsAdapter: JsonAdapter<List<AttachmentDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentDto::class.java),
      emptySet(), "articleAttachments")

  /**
   * Capacity 43 is 21 prefix characters, 21 for AttachmentResponseDto and the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AttachmentResponseDto").append(')')
  }

  override fun fromJson(reader: JsonReader): AttachmentResponseDto {
    var articleAttachments: List<AttachmentDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> articleAttachments = articleAttachmentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AttachmentResponseDto(
        articleAttachments = articleAttachments
    )
  }

  override fun toJson(writer: JsonWriter, value_: AttachmentResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_attachments")
    // A null list is passed straight to the list adapter, with no check of its own.
    articleAttachmentsAdapter.toJson(writer, value_.articleAttachments)
    writer.endObject()
  }
}

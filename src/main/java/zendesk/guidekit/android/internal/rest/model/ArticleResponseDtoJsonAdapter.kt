/*
 * Reads and writes ArticleResponseDto, a JSON object that wraps one article under the key article,
 * which is handled by Moshi's ArticleDto adapter. The article key is required: an explicit null
 * throws unexpectedNull while reading, and an absent key throws missingProperty after the object
 * closes. Other keys are skipped.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class ArticleResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val articleAdapter: JsonAdapter<ArticleDto> = moshi.adapter(ArticleDto::class.java,
      emptySet(), "article")

  /**
   * Capacity 40 matches 21 prefix characters, 18 for ArticleResponseDto and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ArticleResponseDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleResponseDto {
    var article: ArticleDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> article = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article", "article",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ArticleResponseDto(
        article = article ?: throw Util.missingProperty("article", "article", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArticleResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleAdapter.toJson(writer, value_.article)
    writer.endObject()
  }
}

/*
 * Reads and writes ArticleDto as a JSON object with snake_case keys. fromJson walks the object
 * once, matching each key to its index in options and keeping values in local variables, then
 * builds the DTO after endObject; only id and locale are required. toJson writes all twenty keys
 * in a fixed order. The delegate adapters are fetched from the Moshi instance once, at
 * construction, and each is shared by every field of its type.
 */
package zendesk.guidekit.android.internal.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.time.LocalDateTime

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
public class ArticleDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleDto>() {
  /**
   * The index of each name here is its case number in fromJson's when, so reordering or inserting
   * a name means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_id", "comments_disabled",
      "created_at", "html_url", "label_names", "section_id", "source_locale", "updated_at",
      "vote_count", "vote_sum", "body", "draft", "id", "locale", "name", "outdated", "position",
      "promoted", "title", "url")

  /**
   * Nullable Long adapter, also used for section_id.
   */
  private val authorIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "authorId")

  private val commentsDisabledAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "commentsDisabled")

  /**
   * Fetched from Moshi, so a LocalDateTime adapter must be registered there; it serves both
   * created_at and updated_at.
   */
  private val createdAtAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(LocalDateTime::class.java,
      emptySet(), "createdAt")

  /**
   * Shared by every optional string field: html_url, source_locale, body, name, title and url.
   */
  private val htmlUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "htmlUrl")

  private val labelNamesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "labelNames")

  /**
   * Shared by vote_count, vote_sum and position.
   */
  private val voteCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "voteCount")

  /**
   * Kept apart from authorIdAdapter because id is required; a null it returns is rejected in
   * fromJson.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val localeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  /**
   * Capacity 32 is exactly the result's length: 21 characters of prefix, 10 for ArticleDto and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ArticleDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ArticleDto {
    // Every local starts null, so a key absent from the JSON leaves its field null, or makes id
    // and locale throw missingProperty below.
    var authorId: Long? = null
    var commentsDisabled: Boolean? = null
    var createdAt: LocalDateTime? = null
    var htmlUrl: String? = null
    var labelNames: List<String>? = null
    var sectionId: Long? = null
    var sourceLocale: String? = null
    var updatedAt: LocalDateTime? = null
    var voteCount: Int? = null
    var voteSum: Int? = null
    var body: String? = null
    var draft: Boolean? = null
    var id: Long? = null
    var locale: String? = null
    var name: String? = null
    var outdated: Boolean? = null
    var position: Int? = null
    var promoted: Boolean? = null
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value; -1 means the name is not in options.
      when (reader.selectName(options)) {
        0 -> authorId = authorIdAdapter.fromJson(reader)
        1 -> commentsDisabled = commentsDisabledAdapter.fromJson(reader)
        2 -> createdAt = createdAtAdapter.fromJson(reader)
        3 -> htmlUrl = htmlUrlAdapter.fromJson(reader)
        4 -> labelNames = labelNamesAdapter.fromJson(reader)
        5 -> sectionId = authorIdAdapter.fromJson(reader)
        6 -> sourceLocale = htmlUrlAdapter.fromJson(reader)
        7 -> updatedAt = createdAtAdapter.fromJson(reader)
        8 -> voteCount = voteCountAdapter.fromJson(reader)
        9 -> voteSum = voteCountAdapter.fromJson(reader)
        10 -> body = htmlUrlAdapter.fromJson(reader)
        11 -> draft = commentsDisabledAdapter.fromJson(reader)
        // An explicit JSON null for id fails here with unexpectedNull, naming both the property
        // and the JSON key.
        12 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        13 -> locale = localeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
        14 -> name = htmlUrlAdapter.fromJson(reader)
        15 -> outdated = commentsDisabledAdapter.fromJson(reader)
        16 -> position = voteCountAdapter.fromJson(reader)
        17 -> promoted = commentsDisabledAdapter.fromJson(reader)
        18 -> title = htmlUrlAdapter.fromJson(reader)
        19 -> url = htmlUrlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    // Closes the object before the DTO is built, so the reader is left past this object for the
    // caller.
    reader.endObject()
    return ArticleDto(
        authorId = authorId,
        commentsDisabled = commentsDisabled,
        createdAt = createdAt,
        htmlUrl = htmlUrl,
        labelNames = labelNames,
        sectionId = sectionId,
        sourceLocale = sourceLocale,
        updatedAt = updatedAt,
        voteCount = voteCount,
        voteSum = voteSum,
        body = body,
        draft = draft,
        id = id ?: throw Util.missingProperty("id", "id", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        name = name,
        outdated = outdated,
        position = position,
        promoted = promoted,
        title = title,
        url = url
    )
  }

  /**
   * Null input is rejected; callers that need to write null must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ArticleDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in options order, each through the same delegate that fromJson uses for it, so
    // output parsed by fromJson maps each key back to the same field.
    writer.beginObject()
    writer.name("author_id")
    authorIdAdapter.toJson(writer, value_.authorId)
    writer.name("comments_disabled")
    commentsDisabledAdapter.toJson(writer, value_.commentsDisabled)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("html_url")
    htmlUrlAdapter.toJson(writer, value_.htmlUrl)
    writer.name("label_names")
    labelNamesAdapter.toJson(writer, value_.labelNames)
    writer.name("section_id")
    authorIdAdapter.toJson(writer, value_.sectionId)
    writer.name("source_locale")
    htmlUrlAdapter.toJson(writer, value_.sourceLocale)
    writer.name("updated_at")
    createdAtAdapter.toJson(writer, value_.updatedAt)
    writer.name("vote_count")
    voteCountAdapter.toJson(writer, value_.voteCount)
    writer.name("vote_sum")
    voteCountAdapter.toJson(writer, value_.voteSum)
    writer.name("body")
    htmlUrlAdapter.toJson(writer, value_.body)
    writer.name("draft")
    commentsDisabledAdapter.toJson(writer, value_.draft)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("locale")
    localeAdapter.toJson(writer, value_.locale)
    writer.name("name")
    htmlUrlAdapter.toJson(writer, value_.name)
    writer.name("outdated")
    commentsDisabledAdapter.toJson(writer, value_.outdated)
    writer.name("position")
    voteCountAdapter.toJson(writer, value_.position)
    writer.name("promoted")
    commentsDisabledAdapter.toJson(writer, value_.promoted)
    writer.name("title")
    htmlUrlAdapter.toJson(writer, value_.title)
    writer.name("url")
    htmlUrlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}

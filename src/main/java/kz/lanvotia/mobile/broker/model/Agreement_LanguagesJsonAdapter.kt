/*
 * Converts Agreement.Languages to and from JSON. It reads the en, kk and ru members, each through
 * one shared Lang adapter, and skips every other key. Absent keys leave that language null. toJson
 * writes all three names in the fixed order en, kk, ru.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kz.lanvotia.mobile.broker.model.Agreement.Languages
import kz.lanvotia.mobile.broker.model.Agreement.Languages.Lang

/**
 * ```
 * class Languages(
 *   val en: kz.lanvotia.mobile.broker.model.Agreement.Languages.Lang?,
 *   val kk: kz.lanvotia.mobile.broker.model.Agreement.Languages.Lang?,
 *   val ru: kz.lanvotia.mobile.broker.model.Agreement.Languages.Lang?
 * )
 * ```
 */
class Agreement_LanguagesJsonAdapter(moshi: Moshi) : JsonAdapter<Languages>() {
  val options: JsonReader.Options = JsonReader.Options.of("en", "kk",
      "ru")

  /**
   * One adapter serves all three keys; "en" is only the field label passed to Moshi's lookup.
   */
  val langAdapter: JsonAdapter<Lang?> = moshi.adapter(Lang::class.java, emptySet(),
      "en")

  /**
   * For {"ru":{…},"fr":{…}}, ru is set, fr is skipped, and en and kk stay null.
   */
  override fun fromJson(reader: JsonReader): Languages? {
    reader.beginObject()

    var englishLang: Lang? = null
    var kazakhLang: Lang? = null
    var russianLang: Lang? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Option index 0 is "en", 1 is "kk" and 2 is "ru"; reordering options without the branches
        // would swap languages.
        0 -> englishLang = langAdapter.fromJson(reader)

        1 -> kazakhLang = langAdapter.fromJson(reader)

        2 -> russianLang = langAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is required here, so any object, even {}, produces a Languages.
    return Languages(
        en = englishLang,
        kk = kazakhLang,
        ru = russianLang,
    )
  }

  /**
   * A null Languages throws unless wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Languages?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en")
    langAdapter.toJson(writer, value.en)
    writer.name("kk")
    langAdapter.toJson(writer, value.kk)
    writer.name("ru")
    langAdapter.toJson(writer, value.ru)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 for "Agreement.Languages" + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Agreement.Languages").append(')') }
}

/*
 * Wraps a read-only list of translators in a single holder.
 */
package translation

import translator.Translator

class TranslatorList(val translators: List<Translator>)

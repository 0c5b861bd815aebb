package translator

/** A translator of TranslatorList. */
interface Translator

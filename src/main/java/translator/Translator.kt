package translator

/** A translator of TranslatorList (written: it calls no member). */
interface Translator

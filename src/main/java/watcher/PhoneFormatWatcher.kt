package watcher

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

/** A phone field's format watcher (decoro's): its mask can be swapped, and a text put through it anew. */
class PhoneFormatWatcher(mask: MaskImpl) : MaskFormatWatcher(mask) {
    var mask: MaskImpl
        @JvmName("getPhoneMask") get() = maskOriginal as MaskImpl
        @JvmName("setPhoneMask") set(value) = setMask(value)

    /** Formats [text] with the current mask into the field. */
    fun applyText(text: String) = refreshMask(text)
}

/*
 * Rebuilds the phone mask when one text change makes the digit count jump from under 9 to 10 or
 * more. It also rebuilds it when a lone 7 becomes 77. Changes that shrink the text, or any null
 * value, are ignored.
 */
package app.ui3

import listener.PhoneInputListener
import ru.tinkoff.decoro.MaskImpl
import watcher.PhoneFormatWatcher

class PhoneMaskWatcher(
  private val phoneMask: MaskImpl,
  private val affineFormatter: PhoneFormatWatcher,

  ) : PhoneInputListener {

    override fun onStart() { }

    override fun onTextChanged(oldStr: String?, newStr: String?) {
        if (newStr != null && oldStr != null) {
            if (newStr.length > oldStr.length) {
                val strippedNewValue = newStr.replace("[\\D]".toRegex(), "")
                val strippedOldValue = oldStr.replace("[\\D]".toRegex(), "")
                // Keeps only the last ten digits and puts 7 in front. For example, old text with
                // no digits and new text +7 (701) 123-45-67 give 11 digits and startIndex 1, so
                // the mask gets 77011234567.
                if (strippedNewValue.length >= 10 && strippedOldValue.length < 9) {
                    var val2 = ""
                    phoneMask.clear()
                    if (strippedNewValue.length == 10) {
                        val2 = strippedNewValue.substring(0, 10)
                        phoneMask.insertAt(0, "7$val2")
                    } else {
                        val startIndex = strippedNewValue.length - 10
                        val2 = strippedNewValue.substring(startIndex, strippedNewValue.length)
                        phoneMask.insertAt(0, "7$val2")
                    }

                    // The formatter receives a cleared copy of the mask and then the text rendered
                    // by phoneMask.
                    val newMask = MaskImpl(phoneMask)
                    affineFormatter.mask = newMask
                    newMask.clear()
                    affineFormatter.applyText(phoneMask.toString())
                }

                if (strippedOldValue == "7" && strippedNewValue == "77") {
                    phoneMask.clear()
                    phoneMask.insertAt(0, "77")
                    val newMask = MaskImpl(phoneMask)
                    affineFormatter.mask = newMask
                    newMask.clear()
                    affineFormatter.applyText(phoneMask.toString())
                }
            }
        }
    }
}

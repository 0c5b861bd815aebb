package phoneinput

import android.widget.EditText
import extensions.PhoneFormatListener
import extensions.phoneNumberSlots
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

/** The phone input's +7 (XXX) XXX-XX-XX mask on this field (its text formatted again). */
fun EditText.setupPhoneInput() {
    val mask = MaskImpl.createTerminated(phoneNumberSlots)
    val watcher = MaskFormatWatcher(mask)
    watcher.installOn(this)
    watcher.setCallback(PhoneFormatListener(mask, watcher))
}

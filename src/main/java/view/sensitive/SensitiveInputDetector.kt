/*
 * Reports whether a view holds sensitive input: only TextViews qualify, and the first match among
 * password, card-number, person-name, postal-address, phone and e-mail checks, in that order,
 * returns true. Most checks sit in their own try block guarded by CrashReporter, so a failure
 * there falls through to the next check.
 */
package view.sensitive

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import com.facebook.appevents.codeless.internal.ViewHierarchy
import crashshield.CrashReporter

object SensitiveInputDetector {

    @JvmStatic
    fun isSensitiveField(view: View?): Boolean {
        // When the class itself is flagged, no check runs and the field counts as not sensitive.
        if (CrashReporter.isObjectCrashing(SensitiveInputDetector::class.java)) return false
        try {
            if (!(view is TextView)) return false
            // Password fields
            if (!CrashReporter.isObjectCrashing(this)) {
                try {
                    val currentInputType = view.inputType
                    // The input type must equal the constant exactly; a password transformation on
                    // the view also counts.
                    if (currentInputType == InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        return true
                    if (view.transformationMethod is PasswordTransformationMethod)
                        return true
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(this, th)
                }
            }

            if (isValidCardNumber(view))
                return true

            if (!CrashReporter.isObjectCrashing(this)) {
                try {
                    if (view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                        return true
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(this, th)
                }
            }

            if (!CrashReporter.isObjectCrashing(this)) {
                try {
                    if (view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
                        return true
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(this, th)
                }
            }

            if (!CrashReporter.isObjectCrashing(this)) {
                try {
                    if (view.inputType == InputType.TYPE_CLASS_PHONE)
                        return true
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(this, th)
                }
            }

            // E-mail fields, by input type or by the text they hold
            if (CrashReporter.isObjectCrashing(this)) return false
            // Unlike the checks above, a flagged object or a thrown error here ends the method
            // with false.
            try {
                if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    return true
                val inputText = ViewHierarchy.getTextOfView(view)
                if (inputText.isNullOrEmpty())
                    return false
                // matches() requires the whole text to be an address, so text that merely contains
                // one is rejected.
                return Patterns.EMAIL_ADDRESS.matcher(inputText).matches()
            } catch (th: Throwable) {
                CrashReporter.handleThrowable(this, th)
                return false
            }
        } catch (th: Throwable) {
            CrashReporter.handleThrowable(SensitiveInputDetector::class.java, th)
            return false
        }
    }

    // Checks the view's text as a card number with the Luhn algorithm
    fun isValidCardNumber(view: TextView): Boolean {
        if (CrashReporter.isObjectCrashing(this)) return false
        try {
            // Whitespace is stripped, so "4111 1111 1111 1111" gives sixteen digits; a hyphen
            // would fail the digit test below.
            var cardNumber = ViewHierarchy.getTextOfView(view).replace("\\s".toRegex(), "")

            val cardNumberLength = cardNumber.length
            // Lengths outside 12 to 19 inclusive are rejected before any digit is read.
            if (cardNumberLength < 12
                || cardNumberLength > 19
            ) {
                return false
            }

            var sum = 0
            var shouldDouble = false

            // Walks right to left, doubling every second digit: for 4111111111111111 the undoubled
            // 1s give 8, the doubled 1s 14 and the leading 4 doubled 8, totalling 30.
            for (i in cardNumberLength - 1 downTo 0) {
                val digitChar = cardNumber[i]

                if (!digitChar.isDigit()) {
                    return false
                }

                var digit = digitChar.digitToInt()

                if (shouldDouble) {
                    digit *= 2
                    if (digit > 9) {
                        // Equals summing the two digits of the product: 7 doubled is 14, and 4 + 1
                        // = 5.
                        digit = (digit % 10) + 1
                    }
                }

                sum += digit
                shouldDouble = !shouldDouble
            }

            return sum % 10 == 0
        } catch (th: Throwable) {
            CrashReporter.handleThrowable(this, th)
            return false
        }
    }
}

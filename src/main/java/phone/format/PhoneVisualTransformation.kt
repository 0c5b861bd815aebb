package phone.format

import androidx.compose.ui.text.AnnotatedString

import mapper.AddressMapperUtils

import p3.i0_2
import p3.j0_2

class PhoneVisualTransformation : j0_2 {
    override fun a(text: AnnotatedString): i0_2 {
        var newText = ""

        val original = text.text
        // Shapes the digits as +7 (XXX) XXX-XX-XX
        original.forEachIndexed { i, char ->
            newText += char
            // The prefix goes in front after the first digit is appended, so "7012345678" becomes
            // "+7 (701) 234-56-78".
            if (i == 0) newText = "+7 (" + newText
            // Separators follow the digits at indexes 2, 5 and 7.
            when (i) {
                2 -> newText += ") "
                5, 7 -> {
                    newText += "-"
                }
            }
        }
        // Maps cursor offsets between the raw digits and the decorated text.
        val phoneAddressMapper = AddressMapperUtils()

        return i0_2(
            AnnotatedString(newText),
            phoneAddressMapper,
        )
    }
}

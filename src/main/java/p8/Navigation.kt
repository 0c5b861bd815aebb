package p8

import android.os.Bundle
import androidx.navigation.NavDirections

// androidx.navigation's NavArgs and NavDirections under the renamed package that the generated
// navigation classes import; e_2 and l_2 are the same under obfuscated names, l_2 with its members'
// obfuscated names (a = actionId, b = arguments).
typealias NavArgs = androidx.navigation.NavArgs
typealias NavDirections = androidx.navigation.NavDirections
typealias e_2 = androidx.navigation.NavArgs

interface l_2 : NavDirections {
    fun a(): Int
    fun b(): Bundle
    override val actionId: Int get() = a()
    override val arguments: Bundle get() = b()
}

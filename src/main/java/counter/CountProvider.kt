/*
 * Models a count as one of three cases: ZeroCount and NoCount both report 0, while Success carries
 * its value.
 */
package counter

sealed interface CountProvider {

    val count: Int

    object ZeroCount : CountProvider {

        override val count: Int = 0
    }

    object NoCount : CountProvider {

        override val count: Int = 0
    }

    data class Success(override val count: Int) : CountProvider
}

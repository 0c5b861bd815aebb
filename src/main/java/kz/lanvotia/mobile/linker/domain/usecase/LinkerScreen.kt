/*
 * Base type for every link destination, each flagging whether sign-in is required and being
 * Serializable.
 */
package kz.lanvotia.mobile.linker.domain.usecase

import java.io.Serializable

abstract class LinkerScreen(val isAuthRequired: Boolean) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    data object Nothing : LinkerScreen(false)
}

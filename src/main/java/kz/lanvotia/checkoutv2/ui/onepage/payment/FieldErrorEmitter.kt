/*
 * Marks validation errors from a flow of Result2 values on three text inputs: IIN, last name and
 * first name. Each emitted value must be a Result2.Error. Its hashmap must hold a "field" entry,
 * which picks the inputs to mark, and each picked input takes its message from its own key. Any
 * other value, an error without "field", or an unmatched "field" value leaves every input
 * unchanged.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

// Puts the server's validation messages into the matching input fields
public class FieldErrorEmitter(
    pDSInputStateIin: PDSInputState,
    pDSInputStateLastName: PDSInputState,
    pDSInputStateFirstName: PDSInputState
) : FlowCollector<Result2<*>> {
    private final val pDSInputStateFirstName: PDSInputState
    private final val pDSInputStateIin: PDSInputState
    private final val pDSInputStateLastName: PDSInputState

    init {
        // The constructor order is IIN, last name, first name, which differs from the field
        // declaration order, so callers must pass the states in that order.
        this.pDSInputStateIin = pDSInputStateIin
        this.pDSInputStateLastName = pDSInputStateLastName
        this.pDSInputStateFirstName = pDSInputStateFirstName
    }

    override suspend fun emit(value: Result2<*>) {
        if (value is Result2.Error<*>) {
            val extras = value.hashmap
            // A missing "field" key yields null and is ignored. A present value that is not a
            // String makes this cast throw.
            val field = extras["field"] as String?

            if (field != null) {
                // Combined keys mark several inputs at once. For example, "userLnameIin" sets both
                // IIN and last name, reading iinMessage and lastnameMessage. Every message key a
                // branch reads must be present as a String, otherwise the !! or the cast throws
                // out of emit into the collecting coroutine.
                when (field) {
                    "userLnameIin" -> {
                        this.pDSInputStateIin.stateHolder
                            .value = InputState.ERROR(extras["iinMessage"]!! as String)
                        this.pDSInputStateLastName.stateHolder
                            .value = InputState.ERROR(extras["lastnameMessage"]!! as String)
                    }
                    "userData" -> {
                        this.pDSInputStateLastName.stateHolder
                            .value = InputState.ERROR(extras["lastnameMessage"]!! as String)
                        this.pDSInputStateFirstName.stateHolder
                            .value = InputState.ERROR(extras["firstnameMessage"]!! as String)
                    }
                    "lname" -> {
                        this.pDSInputStateLastName.stateHolder
                            .value = InputState.ERROR(extras["lastnameMessage"]!! as String)
                    }
                    "fname" -> {
                        this.pDSInputStateFirstName.stateHolder
                            .value = InputState.ERROR(extras["firstnameMessage"]!! as String)
                    }
                    "iin" -> {
                        this.pDSInputStateIin.stateHolder
                            .value = InputState.ERROR(extras["iinMessage"]!! as String)
                    }
                    "all" -> {
                        // Inputs are written one by one, so if a later message key is missing, the
                        // earlier inputs already show their error when the exception is thrown.
                        this.pDSInputStateIin.stateHolder
                            .value = InputState.ERROR(extras["iinMessage"]!! as String)
                        this.pDSInputStateLastName.stateHolder
                            .value = InputState.ERROR(extras["lastnameMessage"]!! as String)
                        this.pDSInputStateFirstName.stateHolder
                            .value = InputState.ERROR(extras["firstnameMessage"]!! as String)
                    }
                    "userFnameIin" -> {
                        this.pDSInputStateIin.stateHolder
                            .value = InputState.ERROR(extras["iinMessage"]!! as String)
                        this.pDSInputStateFirstName.stateHolder
                            .value = InputState.ERROR(extras["firstnameMessage"]!! as String)
                    }
                }
            }
        }
    }
}

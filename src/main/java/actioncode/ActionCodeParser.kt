/*
 * Gathers unrelated helpers behind one class. The first constructor reads a zzafz response and
 * maps its operation string to an integer code. For codes other than 3 and 4, it passes response
 * values to n_2.f, and construction fails when the multi-factor info is missing. commonSupertype
 * walks a type recursively through two kinds of cases, sharing one HashSet across the whole walk
 * to stop at any repeated constructor. dispatchOffsetEvent shifts and optionally cancels a
 * MotionEvent only while a callback runs, and parseDecimal turns free text into a dot-separated
 * number string.
 */
package actioncode

import android.view.MotionEvent
import com.google.android.gms.common.internal.n_2
import com.google.android.gms.internal.firebase_auth_api.zzafz
import com.google.firebase.auth.MultiFactorInfo
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import geometry.Offsets
import injection.FragmentInjector
import java.util.HashSet
import kotlin.reflect.jvm.internal.impl.types.checker.b_2
import kotlin.reflect.jvm.internal.impl.types.checker.h_2
import logging.Logger2
import pointer.PointerEvent
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import types.TypeParameterClassifier
import typesystem.KotlinTypeMarker
import typesystem.TypeBaseMarker

class ActionCodeParser : FragmentInjector {
    // Checks the values the response needs for its operation type
    constructor(response: zzafz) {
        var obj: String? = if (true == response.zzg()) response.zzc() else response.zzb()
        val code: Int
        obj = response.zzb()
        // The mapping and all checks below run only when zzh() is true.
        if (true == response.zzh()) {
            when (response.zzd()) {
                "PASSWORD_RESET" -> code = 0
                "VERIFY_EMAIL" -> code = 1
                "RECOVER_EMAIL" -> code = 2
                "REVERT_SECOND_FACTOR_ADDITION" -> code = 6
                "EMAIL_SIGNIN" -> code = 4
                "VERIFY_AND_CHANGE_EMAIL" -> code = 5
                else -> code = 3
            }
            // Example: "EMAIL_SIGNIN" gives 4 and any unlisted string gives 3, and both skip the
            // checks. Otherwise the flags are tried in order, so only the first true one among
            // zzf, zzg and zze is checked.
            if (code != 4 && code != 3) {
                if (response.zzf()) {
                    val email = response.zzb()
                    val info: MultiFactorInfo? = Logger2.toMultiFactorInfo(response.zza())
                    n_2.f(email)
                    if (info == null) {
                        // A null from Logger2.toMultiFactorInfo makes construction fail here.
                        throw NullPointerException("null reference")
                    }
                } else if (response.zzg()) {
                    val newEmail = response.zzc()
                    val email = response.zzb()
                    n_2.f(newEmail)
                    n_2.f(email)
                } else if (response.zze()) {
                    n_2.f(response.zzb())
                }
            }
        }
    }

    constructor()

    companion object {
        @JvmStatic
        fun TypeBaseMarker.commonSupertype(currentTypes: HashSet<TypeParameterClassifier>): TypeBaseMarker? {
            val _this = this
            val typeConstructor = h_2.a.e0(_this)
            // add returns false for a constructor already in the set, so a repeat anywhere in the
            // walk yields null instead of recursing forever. Entries are never removed, so they
            // also affect sibling branches.
            if (!currentTypes.add(typeConstructor)) return null
            val unwrappedTypeAlias: TypeAliasDescriptor? = b_2.a_2.w(typeConstructor)
            if (unwrappedTypeAlias != null) {
                val originalType: KotlinType = b_2.a_2.t(unwrappedTypeAlias)

                // A null from the recursive call becomes null for the whole result.
                val baseResultType = originalType.commonSupertype(currentTypes) ?: return null
                val originalTypeProjectionIfItIsSimple =
                    h_2.a.e0(originalType).takeIf { b_2.a_2.J(it) }
                        ?: originalType.takeIf { it is KotlinTypeMarker && b_2.a_2.P(it) }
                // All four conditions must hold; otherwise the cases below are tried in order.
                val shouldUseBaseType =
                    baseResultType is KotlinTypeMarker && b_2.a_2.P(baseResultType) && b_2.a_2.O(_this) &&
                            originalTypeProjectionIfItIsSimple != null

                return when {
                    shouldUseBaseType -> {
                        h_2.a.n0(originalType)
                    }

                    b_2.a_2.O(baseResultType) -> {
                        baseResultType
                    }

                    h_2.a.m0(_this) -> {
                        h_2.a.n0(baseResultType)
                    }

                    else -> {
                        baseResultType
                    }
                }
            }
            // Second case: the supertypes from b_2.a_2.x are combined recursively, using the same
            // set.
            if (b_2.a_2.J(typeConstructor)) {
                val superTypesForIntersection = b_2.a_2.x(_this) ?: return null
                val commonSupertypeForIntersectionSupertypes = superTypesForIntersection.commonSupertype(currentTypes)

                val result = commonSupertypeForIntersectionSupertypes ?: return null
                // When O holds for the receiver, it is kept if the result satisfies O or P;
                // otherwise n0 is applied to the result.
                if (b_2.a_2.O(_this)) {
                    if (
                        b_2.a_2.O(result) ||
                        (result is KotlinTypeMarker && b_2.a_2.P(result))
                    ) {
                        return _this
                    }
                    return h_2.a.n0(result)
                }
                return result
            }

            // Neither case applies, so the receiver is returned unchanged.
            return _this
        }

        @JvmStatic
        fun dispatchOffsetEvent(
            pointerEvent: PointerEvent,
            offset: Long,
            block: (MotionEvent) -> Unit,
            cancel: Boolean
        ) {
            // Throws IllegalArgumentException when the pointer event carries no MotionEvent.
            val motionEvent =
                requireNotNull(pointerEvent.internalEvent?.let { it.inputEvent.motionEvent }) {
                    "The PointerEvent receiver cannot have a null MotionEvent."
                }
            // Saved before the optional cancel override so it can be restored after block runs.
            val savedAction = motionEvent.action

            if (cancel) {
                motionEvent.action = MotionEvent.ACTION_CANCEL
            }

            // The event is mutated in place by the negated Offsets.x and Offsets.y values of
            // offset and moved back afterwards. block therefore sees shifted coordinates, while
            // the caller's event returns to its location.
            motionEvent.offsetLocation(
                (-Offsets.x(offset)),
                (-Offsets.y(offset))
            )

            // Invoke block with the offset event
            block(motionEvent)

            // Return the motion event to its original state.
            motionEvent.offsetLocation(
                Offsets.x(offset),
                Offsets.y(offset)
            )

            motionEvent.action = savedAction
        }

        @JvmStatic
        fun parseDecimal(text: String?): String {
            // Null becomes an empty string, which passes through every step and is returned empty.
            var decimalText = text ?: ""
            // Keeps only digits, commas and dots; the minus sign is dropped here and restored from
            // the original text at the end.
            decimalText = decimalText.replace(Regex("[^0-9,.]"), "")
            decimalText = decimalText.replace(",", ".")

            // Traces: "1,234.5" becomes "1.234.5", splits into 1, 234 and 5, and yields "1.234";
            // "-3,5" yields "-3.5".
            val splitText = decimalText.split(".")
            try {
                decimalText = if (splitText.count() > 1) {
                    // For "12." the second part is empty and splitText[2] throws. The exception is
                    // caught and the text keeps its trailing dot. For "1..5" the third part is
                    // used, giving "1.5".
                    val fraction = if (splitText[1].isEmpty()) splitText[2] else splitText[1]
                    splitText[0] + "." + fraction
                } else {
                    decimalText
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // Removes that trailing dot, so "12." ends as "12".
            if (decimalText.endsWith(".") || decimalText.endsWith(",")) {
                decimalText = decimalText.dropLast(1)
            }

            if (text?.startsWith("-") == true) {
                return "-$decimalText"
            }
            return decimalText
        }
    }
}

/*
 * Keeps two names for suspend: the public fully qualified kotlin.suspend, and a private class id
 * built from the standard coroutines package and the identifier suspend.
 */
package obdezo

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

internal object SuspendFqNames {
    internal val suspendFqName: FqName =
        FqName("kotlin.suspend")

    private val suspendSpecialClassId: ClassId =
        ClassId(
            StandardNames.COROUTINES_PACKAGE_FQ_NAME,
            Name.identifier(
                "suspend"
            )
        )
}

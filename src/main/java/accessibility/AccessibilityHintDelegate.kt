/*
 * Customizes a host view's accessibility node: after the default setup it clears the hint text and
 * adds a click action whose spoken label is the string given to the constructor.
 */
package accessibility

import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.AccessibilityDelegateCompat

internal class AccessibilityHintDelegate(val label: String) : AccessibilityDelegateCompat() {
    val actionId: Int = AccessibilityNodeInfoCompat.ACTION_CLICK

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        info.setHintText(null)
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                actionId,
                label,
            ),
        )
    }
}

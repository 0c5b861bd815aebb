package accessibilitycompat

// androidx.core.view.accessibility.AccessibilityNodeInfoCompat under the renamed package that the code imports.
typealias AccessibilityNodeInfoCompat = androidx.core.view.accessibility.AccessibilityNodeInfoCompat

package viewcompat

// androidx.core.view.AccessibilityDelegateCompat under the renamed package that the code imports.
typealias AccessibilityDelegateCompat = androidx.core.view.AccessibilityDelegateCompat

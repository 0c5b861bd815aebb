package activity

/**
 * AndroidX's ActivityResultCallback as the statement screens' file-pick callbacks implement it: the
 * activity's result handed on as onActivityResult(Any?); registered by that member's reference.
 */
interface ActivityResultListener {
    fun onActivityResult(value: Any?)
}

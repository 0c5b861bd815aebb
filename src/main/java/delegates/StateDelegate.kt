package delegates

import androidx.compose.runtime.MutableState

// A Compose state read and written as a delegated property (var x by state): MutableState under the name that the code imports.
typealias StateDelegate<T> = MutableState<T>

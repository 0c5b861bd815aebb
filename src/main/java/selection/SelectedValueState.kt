package selection

// kotlinx.coroutines.flow's StateFlow under the name the filter list's adapter imports: the value
// chosen on the filter sheet (its chosen category), read by the rows that mark it.
typealias SelectedValueState<T> = kotlinx.coroutines.flow.StateFlow<T>

package pv

// kotlinx.coroutines.flow under the renamed package that the code imports; the *_2 names are the
// same classes under obfuscated names (v_2.a = MutableStateFlow(value)).
typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias StateFlow<T> = kotlinx.coroutines.flow.StateFlow<T>
typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
typealias d_2<T> = kotlinx.coroutines.flow.Flow<T>
typealias e_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias m_2<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
typealias p_2<T> = kotlinx.coroutines.flow.SharedFlow<T>
typealias u_2<T> = kotlinx.coroutines.flow.StateFlow<T>

fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

object v_2 {
    fun <T> a(value: T) = kotlinx.coroutines.flow.MutableStateFlow(value)
}

package fv

/** kotlin-reflect's SmartList under the obfuscated name the scope helpers use. */
typealias e_2<T> = kotlin.reflect.jvm.internal.impl.utils.SmartList<T>

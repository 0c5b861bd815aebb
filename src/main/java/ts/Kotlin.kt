package ts

// kotlin.jvm.internal.FunctionAdapter under the obfuscated package that the code imports.
typealias g_2 = kotlin.jvm.internal.FunctionAdapter

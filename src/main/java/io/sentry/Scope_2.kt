package io.sentry

// Sentry's ScopeCallback and IScope under their obfuscated names; e2_2.n is ScopeCallback.run.
typealias j0_2 = IScope

interface e2_2 : ScopeCallback {
    fun n(scope: IScope)
    override fun run(scope: IScope) = n(scope)
}

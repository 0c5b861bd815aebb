package app.result

/** A result launcher in the shape the launcher copies extend: launch an input, or unregister. */
abstract class ResultLauncher<I> {
    abstract fun launch(input: I)
    abstract fun unregister()
}

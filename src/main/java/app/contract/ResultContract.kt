package app.contract

/** AndroidX Activity's result contract under the name the launcher copies use. */
typealias ResultContract<I, O> = androidx.activity.result.contract.ActivityResultContract<I, O>

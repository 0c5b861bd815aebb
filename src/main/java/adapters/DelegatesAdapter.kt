package adapters

/** AdapterDelegates' list adapter under the name the delivery address sheet imports. */
typealias DelegatesAdapter<T> = com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<T>

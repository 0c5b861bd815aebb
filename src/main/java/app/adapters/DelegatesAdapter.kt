package app.adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** AdapterDelegates' list adapter (items set as a whole, one delegate a row kind) under the name its users import. */
typealias DelegatesAdapter<T> = ListDelegationAdapter<T>

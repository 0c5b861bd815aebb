package androidx.databinding

// The interface that data binding's compiler generates into each app (not in this build): the app's
// binding adapters' instances, of which the app's mapper has none.
interface DataBindingComponent

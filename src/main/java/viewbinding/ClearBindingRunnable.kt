package viewbinding

class ClearBindingRunnable<R : Any, T : q9.a_2>(val binding: ViewBindingProperty<R, T>) : Runnable {

    override fun run() {
        // The next access rebuilds the binding and registers a new observer.
        binding.cachedBinding = null
    }

}

package viewmodel

import androidx.lifecycle.ViewModel

/**
 * A class that includes an initializer for a ViewModel
 *
 * @property initializer A lambda expression that takes a [ViewModelExtras] parameter and returns a new instance of [clazz]
 * @property clazz The class type of the ViewModel that will be created by the initializer
 *
 */
class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (extras: ViewModelExtras) -> T,
)

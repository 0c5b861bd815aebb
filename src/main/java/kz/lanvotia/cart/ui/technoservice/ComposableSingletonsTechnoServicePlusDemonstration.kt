/*
 * Holds composable lambdas for the TechnoServicePlus demonstration block. A private preview
 * renders it with three images, and two public lambdas render nothing.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf

object ComposableSingletonsTechnoServicePlusDemonstration {

    /**
     * The same image string is passed three times, giving a three-item list. The onClick handler
     * ignores clicks.
     */
    private val demonstrationLambda: @Composable () -> Unit = {
        TechnoServicePlusDemonstration(
            images = persistentListOf(
                "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRx9RJVhi-tkXHtkj6pKNsOXmEH_IIzaxkwlCAM6rMv5w&s",
                "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRx9RJVhi-tkXHtkj6pKNsOXmEH_IIzaxkwlCAM6rMv5w&s",
                "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRx9RJVhi-tkXHtkj6pKNsOXmEH_IIzaxkwlCAM6rMv5w&s"
            ),
            onClick = {}
        )
    }

    /**
     * Accepts a list of strings but ignores it and emits nothing.
     */
    val listLambda: @Composable (List<String>) -> Unit = { }
    val emptyLambda: @Composable () -> Unit = {}
}

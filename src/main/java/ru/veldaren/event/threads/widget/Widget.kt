package ru.veldaren.event.threads.widget

import androidx.compose.runtime.Composable

/**
 * Renders one state value of type T, recomposed with each new value.
 */
interface Widget<T : Any> {
    val name: String

    @Composable
    fun Content(state: T)
}

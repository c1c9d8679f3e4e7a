/*
 * Defines widgets as named composable content over a state value, with a factory that wraps a
 * lambda and an internal helper that renders content straight from the current scope's state.
 */
package ru.veldaren.event.threads.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ru.veldaren.event.threads.localScope
import kotlin.reflect.KClass

interface Widget<T : Any> {
    val name: String

    @Composable
    fun Content(state: T)
}

fun <T : Any> widget(name: String, block: @Composable (T) -> Unit): Widget<T> = object : Widget<T> {
    override val name: String = name

    @Composable
    override fun Content(state: T) {
        block(state)
    }
}

@Composable
internal fun <T : Any> widget(clazz: KClass<T>, content: @Composable (T) -> Unit) {
    val scope = localScope.current
    // Throws when the current scope holds no container for clazz.
    val state = scope[clazz]?.collectAsState()
        ?: error("Container with name: ${clazz.simpleName} was missing.")
    content(state.value)
}

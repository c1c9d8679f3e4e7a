/*
 * Draws the widget registered for a state class, feeding it that class's state taken from the
 * current local scope; a missing widget or missing state throws.
 */
package ru.veldaren.event.threads.navgraph

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ru.veldaren.event.threads.localScope
import ru.veldaren.event.threads.widget.Widget
import kotlin.reflect.KClass

class Screen(private val widgets: Map<KClass<*>, Widget<*>>) {

    @Composable
    fun <T : Any> widget(clazz: KClass<T>) {
        @Suppress("UNCHECKED_CAST")
        val widget = (widgets[clazz] as? Widget<T>) ?: error("Widget with state ${clazz.simpleName} not found.")
        val scope = localScope.current

        // Collected as Compose state, so each new value recomposes the widget.
        val state = scope[clazz]?.collectAsState()
            ?: error("Container with ${clazz.simpleName} not found in scope ${scope.key}")

        widget.Content(state.value)
    }
}

/*
 * Collects widgets keyed by state class, in insertion order, and hands them to a Screen.
 */
package ru.veldaren.event.threads.navgraph

import ru.veldaren.event.threads.widget.Widget
import kotlin.reflect.KClass

class ScreenBuilder {

    private val widgets = LinkedHashMap<KClass<*>, Widget<*>>()

    fun <T : Any> createWidget(clazz: KClass<T>, block: () -> Widget<T>) {
        // Calls block at once; a repeated class replaces the earlier widget.
        widgets[clazz] = block()
    }

    inline fun <reified T : Any> createWidget(noinline block: () -> Widget<T>) = createWidget(T::class, block)

    fun build() = Screen(widgets)
}

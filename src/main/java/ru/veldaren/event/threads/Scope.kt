package ru.veldaren.event.threads

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

/**
 * Holds one state container per state class, named by its key.
 */
class Scope(val key: String, private val containers: Map<KClass<*>, StateFlow<*>>) {

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(clazz: KClass<T>): StateFlow<T>? = containers[clazz] as StateFlow<T>?
}

val localScope = staticCompositionLocalOf<Scope> { error("No scope provided.") }

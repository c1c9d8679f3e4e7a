/*
 * Checks how widgets and screens read state containers from the Scope supplied through localScope.
 * Each test composes its content once with no UI tree, then checks either the value a widget
 * received or the IllegalStateException message raised when a state class lacks a widget or a
 * container.
 */
package ru.veldaren.event.threads

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.veldaren.event.threads.navgraph.ScreenBuilder
import ru.veldaren.event.threads.widget.widget
import kotlin.coroutines.EmptyCoroutineContext

class ScopeTest {

    /**
     * Only a String container exists, so the Int and Long lookups test the missing cases, and the
     * key "home" appears in one expected message.
     */
    private val scope = Scope("home", mapOf(String::class to MutableStateFlow("Ann")))

    /** Composes [content] once, headless, with [scope] provided. */
    private fun compose(content: @Composable () -> Unit) = Composition(object : AbstractApplier<Unit>(Unit) {
        // The applier callbacks do nothing because the tests check only side effects.
        override fun insertTopDown(index: Int, instance: Unit) {}
        override fun insertBottomUp(index: Int, instance: Unit) {}
        override fun remove(index: Int, count: Int) {}
        override fun move(from: Int, to: Int, count: Int) {}
        override fun onClear() {}
    }, Recomposer(EmptyCoroutineContext)).setContent { CompositionLocalProvider(localScope provides scope, content) }

    /**
     * Returns the exception's message, and fails the test if composing throws nothing.
     */
    private fun failure(content: @Composable () -> Unit) =
        assertThrows(IllegalStateException::class.java) { compose(content) }.message

    @Test
    fun widgetReadsContainerFromScope() {
        var seen = ""
        compose { widget(String::class) { seen = it } }
        assertEquals("Ann", seen)
        assertEquals("Container with name: Int was missing.", failure { widget(Int::class) {} })
    }

    @Test
    fun screenRendersLaterWidgetWithContainerValue() {
        var rendered = ""
        val screen = ScreenBuilder().apply {
            createWidget(String::class) { widget("first") { rendered = "first" } }
            // The expected "Ann" shows that this later String widget is the one rendered,
            // receiving the container value.
            createWidget<String> { widget("second") { rendered = it } }
            createWidget<Int> { widget("count") {} }
        }.build()
        compose { screen.widget(String::class) }
        assertEquals("Ann", rendered)
        assertEquals("Widget with state Long not found.", failure { screen.widget(Long::class) })
        // Int has a registered widget but no container in the scope, unlike Long, which has no
        // widget.
        assertEquals("Container with Int not found in scope home", failure { screen.widget(Int::class) })
    }
}

/*
 * Suspend helpers that run a block on the Default or Main dispatcher through withContext and
 * return the block's result.
 */
package app.ui.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> onDefContext(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Default) {
    block()
}

suspend fun <T> onMainContext(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Main) {
    block()
}

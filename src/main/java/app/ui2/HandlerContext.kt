/*
 * Lets coroutines resume on the thread that owns a given Handler.
 */
package app.ui2

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * 在 [handler] 上分发协程；[invokeImmediately] 为真且已在其 Looper 上时直接执行。
 */
class HandlerContext(private val handler: Handler, private val invokeImmediately: Boolean) : CoroutineDispatcher() {

    /**
     * With invokeImmediately false, or when called off the handler's Looper, this is true and
     * dispatch posts the block; false lets the coroutine continue in place.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

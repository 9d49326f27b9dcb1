/*
 * Creates a main-thread Handler that posts asynchronous messages, choosing how by API level, and
 * tries to wrap it in a HandlerContext when the companion first initializes; failures there are
 * swallowed.
 */
package app.ui2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * 主线程上下文（兼容层）：
 * - 声明一个 [Choreographer] 缓存字段；
 * - 若设备为安卓九或以上，通过反射创建一个带异步标志的主线程 Handler。
 */
abstract class MainThread {

    companion object {

        @Volatile
        private var choreographer: Choreographer? = null

        /*
         * 用异步主线程 Handler 创建一个 HandlerContext。
         * - 在安卓九(包含)以上：反射调用 Handler.createAsync 以获得 async=true 的消息队列；
         * - 其他版本：若存在带 async 标志的构造器则尝试使用，否则回退到默认构造。
         * 创建失败时忽略异常。
         */
        init {
            try {
                HandlerContext(
                    createMainHandler(Looper.getMainLooper()), // 主线程 Looper
                    false
                )
            } catch (throwable: Throwable) {
                // 创建失败时不做处理
            }
        }

        // 创建主线程的 Handler，并根据系统版本决定是否调用 async 接口。
        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val handlerClass = Handler::class.java
                // createAsync is static, so it is invoked with a null receiver; reflection errors
                // propagate to the caller.
                return handlerClass.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }

            val constructor = try {
                // Below API 28, it looks up the three-argument constructor whose boolean is the
                // async flag.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Without that constructor, it falls back to an ordinary Handler with synchronous
                // messages.
                return Handler(looper)
            }
            // It passes no callback and true for the async flag.
            return constructor.newInstance(looper, null, true)
        }

    }
}

/*
 * Runs one OkHttp chain call in a bounded retry loop that retries only socket timeouts, and turns
 * repeated timeouts into a synthesized 504 response instead of an exception.
 */
package app.network

import app.ui.ApiService
import kotlinx.coroutines.delay
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.net.SocketTimeoutException

/**
 * 有限次重试请求执行器：
 * - [service] 当前服务配置；
 * - [call] 实际执行请求的 OkHttp 拦截器链。
 *
 * 请求超时时会在 1 秒后重试；达到上限后返回合成的 504 Response，
 * 并在 Body 中写入「请求失败，已重试多次」的错误 JSON。
 */
class RetryingRequest(
    private val service: ApiService,
    private val call: Interceptor.Chain
) {
    suspend fun execute(): Response {
        val maxAttempts = 3  // 仅在超时异常时重试
        var lastException: Exception? = null
        repeat(maxAttempts) { attempt ->
            try {
                // Any response returns straight out of execute, whatever its status; exceptions
                // other than SocketTimeoutException propagate without a retry.
                return call.proceed(call.request())
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                lastException = e
                delay(1000) // 连续重试延时
            }
        }
        // This is reached only after three timeouts, and the last timeout's message is folded into
        // the status message.
        return Response.Builder()
            .request(call.request())
            .protocol(Protocol.HTTP_1_1)
            .message("Request failed after $maxAttempts attempts: ${lastException?.message}")
            .code(504)
            .body("""{"error":"Request failed after $maxAttempts attempts"}""".toResponseBody())
            .build()
    }
}

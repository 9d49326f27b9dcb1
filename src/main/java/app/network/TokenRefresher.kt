/*
 * Refreshes the access token through TokenStore's service, saves it, and rebuilds config's request
 * with a Bearer Authorization header, or returns null.
 */
package app.network

import app.client.ApiClient
import app.ui.TokenStore
import okhttp3.Request
import okhttp3.Response

class TokenRefresher(
    private val apiClient: ApiClient,
    private val config: Response
) {
    suspend fun refresh(): Request? {
        val refreshResult = TokenStore.apiService().getRefreshToken()

        return if (refreshResult.isSuccessful) {
            // A successful refresh with a null body also returns null.
            refreshResult.body()?.let { response ->
                TokenStore.accessToken = response.accessToken
                config.request.newBuilder()
                    .header("Authorization", "Bearer ${response.accessToken}")
                    .build()
            }
        } else null
    }
}

package app.client

import app.network.RetryingRequest
import app.network.TokenRefresher
import app.ui.ApiService
import app.ui.TokenStore
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the portal's API service. The setting api.base.url (a system property) replaces the
 * portal's address. Each call carries the stored access token, is retried on time-outs, and a 401
 * refreshes the token.
 */
class ApiClient {
    val service: ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "https://www.portal.example/"))
        .client(
            OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val token = TokenStore.accessToken
                    val request = chain.request()
                    chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build())
                }
                .addInterceptor { chain -> runBlocking { RetryingRequest(service, chain).execute() } }
                .authenticator { _, response ->
                    // A refused refresh is not refreshed again.
                    if (response.request.url.encodedPath.endsWith("/refresh")) null
                    else runBlocking { TokenRefresher(this@ApiClient, response).refresh() }
                }
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}

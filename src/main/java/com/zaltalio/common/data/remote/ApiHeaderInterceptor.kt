/*
 * Adds app identity headers to every OkHttp request, plus a bearer Authorization header when a
 * token is stored, then passes the request down the chain.
 */
package com.zaltalio.common.data.remote

import com.zaltalio.ZaltaLioApp
import com.zaltalio.common.utils.HlAppUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.kotlin.AppUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiHeaderInterceptor : Interceptor {
    var appVersion: String = ""
    var appId: String = "com.zaltalio.now"
    var country: String = ""

    /**
     * Version, package and country are read once here, so later changes show up only in a newly
     * built interceptor.
     */
    init {
        appVersion = AppUtils.Utility.getCurrentVersionName(ZaltaLioApp.get()) ?: ""
        appId = AppUtils.Utility.getPackageName(ZaltaLioApp.get())
        country = HlAppUtils.getAppCalculatedCountry(ZaltaLioApp.get())
    }

    /**
     * Read from preferences on each request, so signing in or out takes effect without rebuilding
     * the client.
     */
    val authToken: String
        get() = PreferencesUtils.getString(ZaltaLioApp.get(), "user_id", "")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: okhttp3.Request = chain.request()
        val requestBuilder = original.newBuilder()
            .header("version", appVersion)
            .header("appid", appId)
            .header("country", country)

        val tocken = authToken
        // An empty stored value sends no Authorization header at all.
        if (tocken.length != 0) {
            requestBuilder.header("Authorization", "Bearer $tocken")
        }

        val request: okhttp3.Request = requestBuilder.build()
        return chain.proceed(request)
    }

}

/*
 * Worker that sends the push token stored under GCM_TOKEN_STRING to the server along with the
 * saved user id. doWork reads the token and calls registerFcmToken, which enqueues the request and
 * returns, so doWork reports success before the server answers. The callback routes to onTokenSent
 * or onRegisterFailed, which set gcm_token_sent_to_server to true or false and report the outcome
 * with a status code to analytics; on success the current version code is also saved under
 * appVersion.
 */
package com.zaltalio.common.service

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zaltalio.ZaltaLioApp
import com.zaltalio.common.data.remote.APIClient
import com.zaltalio.common.models.GenericServerResponse
import com.zaltalio.common.models.RequestDaoRegisterDevice
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.utils.UserSessionUtil
import com.zaltalio.common.utils.kotlin.AppUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateFcmTokenTask(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    val TAG = "UpdateFcmTokenWorker"

    fun onTokenSent(statusCode: Int) {
        try {
            // Version code falls back to 0; catching NullPointerException keeps a failure here
            // from skipping the sent flag and analytics below.
            PreferencesUtils.setInt(
                ZaltaLioApp.get(),
                "appVersion",
                AppUtils.Utility.getCurrentVersionCode(ZaltaLioApp.get()) ?: 0
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        PreferencesUtils.setBoolean(ZaltaLioApp.get(), "gcm_token_sent_to_server", true)
        AnalyticsUtils.trackRegisterDeviceForPushSuccess(
            UserSessionUtil.getUserId(ZaltaLioApp.get()),
            UserSessionUtil.getEmail(ZaltaLioApp.get()),
            statusCode
        )
    }

    /**
     * The status code tells outcomes apart: the HTTP code for an unsuccessful reply, 1 for a
     * transport failure, and the default 0 when building or enqueuing the request threw.
     */
    fun onRegisterFailed(statusCode: Int = 0) {
        // Identity comes from preferences here, while onTokenSent takes it from UserSessionUtil.
        val userId = PreferencesUtils.getString(ZaltaLioApp.get(), "user_id", "")
        val email = PreferencesUtils.getString(ZaltaLioApp.get(), "Email", "")

        PreferencesUtils.setBoolean(ZaltaLioApp.get(), "gcm_token_sent_to_server", false)
        AnalyticsUtils.trackRegisterDeviceForPushFailed(userId, email, statusCode)
    }

    fun registerFcmToken(token: String) {
        val apiClient =
            APIClient.getInstance()

        // An empty token skips registration entirely, leaving gcm_token_sent_to_server unchanged
        // and sending no analytics event.
        if (token.isNotEmpty()) {
            // Dependent services get the token before, and regardless of, the server call.
            AnalyticsUtils.registerGCMDependentServices(token)
            try {

                // Create a gcm device request object
                val requestDao = RequestDaoRegisterDevice(
                    PreferencesUtils.getString(ZaltaLioApp.get(), "user_id", null),
                    token
                )

                // send request to api server - apiClient
                apiClient.commonNetworkService.registerDeviceForPushV2(
                    requestDao
                ).enqueue(object : Callback<GenericServerResponse?> {
                    override fun onResponse(
                        apiRequest: Call<GenericServerResponse?>,
                        apiResponse: Response<GenericServerResponse?>
                    ) {
                        if (apiResponse.isSuccessful) {
                            onTokenSent(apiResponse.code())
                        } else {
                            onRegisterFailed(apiResponse.code())
                        }
                    }

                    override fun onFailure(
                        apiRequest: Call<GenericServerResponse?>,
                        t: Throwable
                    ) {
                        onRegisterFailed(1)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                onRegisterFailed()
            }
        }
    }

    override fun doWork(): Result {
        val tokenString = PreferencesUtils.getString(
            ZaltaLioApp.get(),
            "GCM_TOKEN_STRING",
            ""
        )

        registerFcmToken(tokenString)
        return Result.success()
    }
}

/*
 * Background worker that fetches the supported app version list and records in preferences whether
 * the installed version name is among them, along with the server's unsupported-version message.
 * doWork only enqueues the Retrofit call and returns success at once, so applyVersionResult runs
 * later in the callback, after the worker has already reported completion. A failed call is
 * swallowed and reported as success too.
 */
package com.zaltalio.common.service

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zaltalio.ZaltaLioApp
import com.zaltalio.common.data.remote.APIClient
import com.zaltalio.common.models.AppVersionResponseModel
import com.zaltalio.common.utils.AppPreferencesUtils
import com.zaltalio.common.utils.kotlin.AppUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckAppVersionTask(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    val TAG = "CheckAppVersionTask"

    fun applyVersionResult(body: AppVersionResponseModel) {
        val currentVersion = AppUtils.Utility.getCurrentVersionName(
            ZaltaLioApp.get()
        ) ?: ""

        // A null or empty list leaves is_forced_update_required untouched; only the error message
        // is written then.
        var containsInSupportedVersions = false;
        body.supported_versions?.let {
            if (it.isNotEmpty()) {
                // Exact name match; an unknown current version becomes "" and matches no entry, so
                // the flag is set to true.
                it.forEach { version ->
                    if (currentVersion.contentEquals(version)) {
                        containsInSupportedVersions = true;
                    }
                }

                AppPreferencesUtils.setBoolean(
                    ZaltaLioApp.get().applicationContext,
                    "is_forced_update_required", !containsInSupportedVersions
                )
            }
        }

        AppPreferencesUtils.setString(
            ZaltaLioApp.get().applicationContext,
            "unsupported_version_error_msg", body.unsupported_version_error
        )
    }

    override fun doWork(): Result {
        Log.d(TAG, "== CheckAppVersionTask - worker task ==")
        val apiClient =
            APIClient.getInstance()
        try {
            apiClient.commonNetworkService.supportedVersions.enqueue(object :
                Callback<AppVersionResponseModel?> {
                override fun onResponse(
                    apiRequest: Call<AppVersionResponseModel?>,
                    apiResponse: Response<AppVersionResponseModel?>
                ) {
                    // Error responses, empty bodies and onFailure all leave the stored preferences
                    // as they were.
                    if (apiResponse.isSuccessful && apiResponse.body() != null) {
                        applyVersionResult(apiResponse.body()!!)
                    }
                }

                override fun onFailure(
                    apiRequest: Call<AppVersionResponseModel?>,
                    t: Throwable
                ) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.success()
    }
}

/*
 * A grab bag of static helpers, exposed to Java through @JvmStatic on a companion object, that
 * wrap Android platform calls: package and version lookups, device and locale identifiers, intents
 * for dialing, sharing, browsing and rating, WorkManager jobs, Play Services checks and launches
 * of Zendesk and Freshchat support screens. None of the helpers keeps state in memory. What they
 * share lives in preferences: "uuid" for the installation id, "appVersion" and
 * "gcm_token_sent_to_server" for push-token decisions, "auth_token" and "usertype" for the login
 * checks, and "install_referrer_data" for referrer reporting. Several helpers build on each other,
 * such as shouldRegisterGCMToken, which calls isGooglePlayServiceAvailable and isAppUpdated, which
 * calls getCurrentVersionCode.
 */
package com.zaltalio.common.utils.kotlin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zaltalio.ZaltaLioApp
import com.zaltalio.R
import com.zaltalio.common.service.CheckAppVersionTask
import com.zaltalio.common.service.InstallReferrerService
import com.zaltalio.common.service.UpdateFcmTokenTask
import com.zaltalio.common.utils.AnalyticsUtils
import com.zaltalio.common.utils.ApiConstants
import com.zaltalio.common.utils.AppConstants
import com.zaltalio.common.utils.AppPreferencesUtils
import com.zaltalio.common.utils.LoggerUtils
import com.zaltalio.common.utils.MsgUtils
import com.zaltalio.common.utils.PreferencesUtils
import com.zaltalio.common.view.activity.BaseActivity
import com.zaltalio.common.view.activity.GenericWebViewActivity

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import zendesk.commonui.UiConfig
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.requestlist.RequestListActivity

class AppUtils {

    companion object Utility {
        /**
         * Request code passed to the Play Services error dialog so that its result can be told
         * apart in the activity.
         */
        const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

        @JvmStatic
        fun blockScreenshot(context: Context?) {
            // A null context is ignored, but a non-null one must be an Activity or the cast
            // throws. FLAG_SECURE blocks screenshots and screen recording of that window.
            context?.let { (context as Activity).window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            ) }
        }

        @JvmStatic
        fun canDrawOverLays(context: Context): Boolean {
            // Before API 23 the overlay permission is granted at install time, so no runtime check
            // exists and true is returned.
            return if (Build.VERSION.SDK_INT < 23) {
                return true
            } else {
                Settings.canDrawOverlays(context)
            }
        }

        @JvmStatic
        fun checkVersion() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val uploadWorkRequest = OneTimeWorkRequest.Builder(CheckAppVersionTask::class.java)
                .setConstraints(constraints)
                .build()
            // A plain enqueue with no unique name, so each call adds another version-check job
            // that runs once a network is connected.
            WorkManager.getInstance().enqueue(uploadWorkRequest)
        }

        @JvmStatic
        fun convertStringArrayToString(stringArray: Array<String>): String {
            val stringBuilder = StringBuilder()
            // Every element is followed by a comma, including the last: ["a","b"] gives "a,b,",
            // and an empty array gives "".
            for (element in stringArray) {
                stringBuilder.append(element).append(",")
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun dialZaltalioPhone(context: Context) {
            val phoneNumber = context.resources.getString(R.string.zaltalio_phonenumber)
            dialPhoneNumber(context, phoneNumber)
        }

        @JvmStatic
        fun dialPhoneNumber(context: Context, phoneNumber: String) {
            // ACTION_DIAL only opens the dialer with the number filled in and never places the
            // call, so no call permission is needed.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        }

        @JvmStatic
        fun getAudioFileLength(context: Context, filePath: String): Long {
            val duration: Int
            val mmr = MediaMetadataRetriever()
            try {
                val uri = Uri.parse(filePath)
                mmr.setDataSource(context, uri)
                // The metadata value is in milliseconds, and the integer division drops the
                // fraction: "65400" becomes 65 seconds.
                duration =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                        .toInt()/1000
            } catch (ex: Exception) {
                // Any failure returns 0 seconds, whether the source can't be opened, the duration
                // is missing (the !! throws) or the value isn't an integer.
                return 0
            } finally {
                // Release runs on both paths, and runCatching keeps a failing release from
                // replacing the returned value or exception.
                runCatching { mmr.release() }
            }
            return duration.toLong()
        }

        @JvmStatic
        fun getAudioFileLengthText(context: Context, filePath: String): String? {
            val mmr = MediaMetadataRetriever()
            try {
                val uri = Uri.parse(filePath)
                mmr.setDataSource(context, uri)
                val duration =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                        .toInt()/1000
                // Uses the same whole-second division as getAudioFileLength, so 65400 ms yields
                // "65", and any failure yields "0".
                return duration.toString() + ""

            } catch (ex: Exception) {
                return "0"
            } finally {
                runCatching { mmr.release() }
            }

        }

        @JvmStatic
        fun getCurrentVersion(context: Context): String {
            var pInfo: PackageInfo? = null
            var version = "0"
            try {
                pInfo = context.packageManager.getPackageInfo(context.packageName, 0)

                // A package that has no versionName falls back to the default "0".
                version = pInfo!!.versionName ?: version

            } catch (e: PackageManager.NameNotFoundException) {
                // keeps the default "0"
            }

            return version
        }

        @JvmStatic
        @SuppressLint("NewApi")
        fun getCurrentVersionCode(context: Context): Int? {
            try {
                // versionCode is deprecated from API 28, so longVersionCode is used there. toInt
                // keeps only its low 32 bits.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                } else {
                    context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The declared return type is nullable, but this body either returns a value or
                // throws.
                throw RuntimeException("Could not get package name: $e")
            }
        }


        @JvmStatic
        fun getCurrentVersionName(context: Context): String? {
            try {
                // Returns null when the lookup fails or the package has no versionName.
                return context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }

        }

        @JvmStatic
        fun getCustomDeviceUniqueId(): String {
            // The hardware serial and the ANDROID_ID are read through the application singleton
            // and joined with "_", so the result looks like "<serial>_<androidId>".
            val serial: String = Build.SERIAL ?: ""
            return ZaltaLioApp.get().run {
                serial + "_" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            }
        }

        @JvmStatic
        fun getDefaultCountryCode(context: Context): String {
            try {
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 the configuration holds a locale list, and the first entry is
                    // the primary locale. Older versions expose a single locale.
                    return context.resources.configuration.locales.get(0).country
                }
                return context.resources.configuration.locale.country
            } catch (exception: PackageManager.NameNotFoundException) {
                return "IN"
            }

        }

        @JvmStatic
        fun getDisplayVersionText(context: Context): String {
            // Produces text such as "1.2.0-34", and when the DEBUG_MODE resource is true,
            // "1.2.0-34- Staging".
            var versionText = getCurrentVersionName(context) + "-" + getCurrentVersionCode(context)

            if (context.resources.getBoolean(R.bool.DEBUG_MODE)) {
                versionText += "- Staging"
            }

            return versionText
        }

        @JvmStatic
        fun getFacebookPageURL(context: Context): String {
            val facebookUrl = "https://www.facebook.com/SamplePage/"
            val facebookUrlScheme = "fb://page/SamplePage"
            try {
                val packageManager = context.packageManager
                val applicationInfo = packageManager.getPackageInfo("com.facebook.katana", 0)
                // Three outcomes: an installed app at or above this versionCode gets the
                // facewebmodal deep link that wraps the web URL, an older installed app gets the
                // page scheme, and a missing app gets the plain web URL.
                return if (applicationInfo.versionCode >= 3002850) {
                    "fb://facewebmodal/f?href=$facebookUrl"
                } else {
                    facebookUrlScheme
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return facebookUrl
            }

        }

        @JvmStatic
        fun getFirstName(name: String): String {
            // The check runs on the trimmed name, but a name with no inner space is returned
            // untrimmed. " Ann Lee " gives "Ann". Splitting is on a single space only, so a tab
            // does not separate names.
            return if (name.trim().contains(" ")) {
                name.trim().split(" ").toTypedArray()[0]
            } else {
                name
            }
        }


        @JvmStatic
        fun getPackageName(context: Context): String {
            var pInfo: PackageInfo? = null
            // Stays "com.zaltalio" when the package lookup fails.
            var packageName = "com.zaltalio"
            try {
                pInfo = context.packageManager.getPackageInfo(context.packageName, 0)

                packageName = pInfo!!.packageName

            } catch (e: PackageManager.NameNotFoundException) {
                // keeps the default package name
            }

            return packageName
        }


        @JvmStatic
        fun getRandomFileName(): String {
            val c = Calendar.getInstance()
            // The pieces are joined with no separator, and Calendar.MONTH counts from 0: day 5 of
            // month index 2 gives "52" followed by the year, "_" and a random double in [0, 1).
            return "${c.get(Calendar.DAY_OF_MONTH)}" + c.get(Calendar.MONTH) + c.get(Calendar.YEAR) +  "_" + Math.random()
        }

        @JvmStatic
        fun getSimCountryCode(context: Context): String {
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val countryCodeValue = telephonyManager.simCountryIso

                // The SIM's ISO country is used first, but only when it is exactly two letters,
                // and it is upper-cased with Locale.US so that locale rules can't change the
                // letters.
                if (countryCodeValue != null && countryCodeValue.length == 2)
                    return countryCodeValue.toUpperCase(Locale.US)
                // A CDMA phone with no usable SIM country returns "" and never consults the
                // network country.
                if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA)
                    return ""
                else {
                    val networkCodeValue = telephonyManager.networkCountryIso
                    return if (networkCodeValue != null && networkCodeValue.length == 2)
                        networkCodeValue.toUpperCase(Locale.US)
                    else
                        ""
                }
            } catch (e: Exception) {
                // Do Nothing
            }

            // Reached only when an exception was swallowed above, so every failure yields "".
            return ""
        }

        @JvmStatic
        fun getTimeZone(): String {
            val tz = TimeZone.getDefault()
            // Returns the zone id, for example "Asia/Kolkata", or "" if no default zone or id is
            // available.
            if (tz != null && tz.id != null) {
                return tz.id
            }
            return ""
        }

        @JvmStatic
        fun getUUID(): String {
            return UUID.randomUUID().toString()
        }

        @JvmStatic
        fun getUniqueIdForInstallation(context: Context): String {
            // The first call generates a random UUID and stores it under "uuid". Every later call
            // returns that stored value, so the id stays the same for the installation until the
            // preference is cleared.
            var uuid: String? = AppPreferencesUtils.getString(context, "uuid", null)
            if (uuid == null) {
                uuid = getUUID()
                AppPreferencesUtils.setString(context, "uuid", uuid)
            }
            return uuid
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, a new unattached View stands in, so that a token can still
            // be requested without a null dereference.
            inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
        }

        @JvmStatic
        fun isAppInstalled(packageName: String?, packageManager: PackageManager): Boolean {
            return try {
                // A null name is looked up as an empty string. The returned info is not used,
                // because only whether the lookup throws matters.
                packageManager.getPackageInfo(packageName ?: "", PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

        }

        @JvmStatic
        fun isAppUpdated(context: Context): Boolean {
            // The Integer.MIN_VALUE default stands for "never stored", so a first run counts as
            // updated. The code only reads "appVersion" and never writes it.
            val storedVersionCode = PreferencesUtils.getInt(context, "appVersion", Integer.MIN_VALUE)
            val currentVersionCode = getCurrentVersionCode(context)
            return currentVersionCode == null || storedVersionCode != currentVersionCode
        }

        @JvmStatic
        fun isGooglePlayServiceAvailable(context: Context?) :Boolean {
            if (context == null) {
                return false
            }
            val apiAvailability = GoogleApiAvailability.getInstance()
            val status = apiAvailability.isGooglePlayServicesAvailable(context)
            if (status != ConnectionResult.SUCCESS) {
                // The resolution dialog is shown only for user-resolvable errors, and only when
                // the context is a BaseActivity that is not finishing. In every other case it
                // returns false silently.
                if (apiAvailability.isUserResolvableError(status) && context is BaseActivity &&
                    context.resources != null && context.isFinishing.not()) {
                    val dialog = apiAvailability.getErrorDialog(context, status, PLAY_SERVICES_RESOLUTION_REQUEST)
                    dialog!!.show()
                }
                // False is returned even while the dialog is up, so callers treat the services as
                // unavailable for this call.
                return false
            }
            return true
        }


        @JvmStatic
        fun isUserLoggedIn(context: Context) = PreferencesUtils.getString(context, "auth_token", null) != null

        @JvmStatic
        fun launchConversations(activity: Activity) {
            // The support identity is refreshed before every launch, so the request list opens
            // under the current user's identity.
            ZaltaLioApp.get().updateSupportIdentity()
            RequestListActivity.builder()
                .show(activity, ZaltaLioApp.get().getCustomFieldsInSupport())
        }

        @JvmStatic
        fun launchFAQ(activity: Activity, label: String) {
            ZaltaLioApp.get().updateSupportIdentity()
            HelpCenterActivity.builder()
                .withLabelNames(label)
                .show(activity, *arrayOf<UiConfig>(ZaltaLioApp.get().getCustomFieldsInSupport()))
        }

        @JvmStatic
        fun launchFreshChat(context: Context) {
            // User info and metadata are pushed to Freshchat before the conversation screen opens.
            ZaltaLioApp.get().setUserInfoFieldsFreshChat()
            ZaltaLioApp.get().setUserMetaDataFreshChat()
            Freshchat.showConversations(context)
        }

        @JvmStatic
        fun openUrlInBrowser(context: Context, url: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (exception: ActivityNotFoundException) {
                exception.printStackTrace()
                MsgUtils.displayToast(context,
                    context.getString(R.string.error_message_no_app_found))
            }

        }

        @JvmStatic
        fun rateApp(context: Context) {
            val appContext = context.applicationContext
            val marketUri = Uri.parse("market://details?id=" + appContext.packageName)
            val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
            val packageManager = context.packageManager
            val activities = packageManager.queryIntentActivities(marketIntent, 0)

            if (activities.size > 0) {
                context.startActivity(marketIntent)
            } else {
                Toast.makeText(context, R.string.google_play_not_installed, Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun saveInstallReferrer(context:Context?) {
            // Does nothing without a context or resources. It also does nothing without a
            // non-empty stored "install_referrer_data".
            if (context == null || context.resources == null) return
            val referrerData: String? = AppPreferencesUtils.getString(
                context,
                "install_referrer_data",
                null
            )
            if (referrerData != null && referrerData.isNotEmpty()) {
                AnalyticsUtils.trackCustomInstallReferrer(referrerData)
                val service = Intent(context, InstallReferrerService::class.java)
                service.putExtra("install_referrer_data", referrerData)
                service.putExtra("uuid", getUniqueIdForInstallation(context))
                // For logged-in users the endpoint depends on "usertype": "0" selects the student
                // URL, and any other non-empty value selects the tutor URL. A logged-in user with
                // an empty or missing type gets neither a user_id nor an install_referrer_url
                // extra.
                if (isUserLoggedIn(context)) {
                    val userType = PreferencesUtils.getString(
                        context,
                        "usertype",
                        null
                    )
                    if (userType != null && userType.isNotEmpty()) {
                        service.putExtra(
                            "user_id",
                            PreferencesUtils.getString(context, "user_id", null)
                        )
                        if (userType.contentEquals("0")) {
                            service.putExtra(
                                "install_referrer_url",
                                ApiConstants.STUDENT_INSTALL_REFERRER_URL
                            )
                        } else {
                            service.putExtra(
                                "install_referrer_url",
                                ApiConstants.TUTOR_INSTALL_REFERRER_URL
                            )
                        }
                    }
                } else {
                    // Users who are not logged in are sent to the generic referrer endpoint, and
                    // no user_id is added.
                    service.putExtra(
                        "install_referrer_url",
                        ApiConstants.GENERIC_INSTALL_REFERRER
                    )
                }
                // The service always receives the referrer data and the installation uuid, plus
                // whichever of user_id and install_referrer_url were added above.
                context.startService(service)
            }
        }


        @JvmStatic
        fun shareContent(context: Context, shareableString: String, packageName: String?=null) {
            LoggerUtils.d("hl-Log-2", shareableString)

            //creating an intent
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareableString)

            val pm = context.packageManager
            val appInstalled = isAppInstalled(packageName, pm)
            // A chooser is used when no target package is given or the given one isn't installed.
            // Otherwise the intent goes straight to that package with no picker.
            if (appInstalled.not() || packageName == null) {
                context.startActivity(Intent.createChooser(shareIntent, "Share via ..."))
            } else {
                shareIntent.`package` = packageName
                context.startActivity(shareIntent)
            }
        }

        @JvmStatic
        fun shouldRegisterGCMToken(context: Context): Boolean {
            // This can show the Play Services error dialog as a side effect, and it returns false
            // whenever the services are unavailable.
            val isGooglePlayServicesAvailable = isGooglePlayServiceAvailable(context)
            if (isGooglePlayServicesAvailable.not()) return false
            val isTokenSentToServer = PreferencesUtils.getBoolean(context, "gcm_token_sent_to_server", false)
            // True after an app version change or while the token has not been marked as sent. For
            // example, stored code 33 against current code 34 returns true even when the token was
            // sent.
            return isAppUpdated(context) || isTokenSentToServer.not()
        }


        @JvmStatic
        fun showPrivacy(context: Context) {
            openUrlInBrowser(context, AppConstants.PRIVACY_POLICY_URL)
        }

        @JvmStatic
        fun showToS(context: Context) {
            openUrlInBrowser(context, AppConstants.TERM_SERVICE_URL)
        }

        @JvmStatic
        fun showToSTutor(context: Context) {
            openUrlInBrowser(context, AppConstants.TERM_SERVICE_URL_TUTOR)
        }

        @JvmStatic
        fun startGenericWebView(context: Context, url: String, title: String) {
            val intent = Intent(context, GenericWebViewActivity::class.java)
            // The URL and title travel under the keys "url_extra" and "activity_title" in the
            // intent extras.
            intent.putExtra("url_extra", url)
            intent.putExtra("activity_title", title)
            context.startActivity(intent)
        }

        @JvmStatic
        fun updatePushTokenToServer(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val uploadWorkRequest = OneTimeWorkRequest.Builder(UpdateFcmTokenTask::class.java)
                .setConstraints(constraints)
                .build()
            // A unique name with REPLACE means that a new call cancels any pending token-update
            // job and enqueues this one, so at most one runs under this name.
            WorkManager.getInstance().enqueueUniqueWork("updatePushToken", ExistingWorkPolicy.REPLACE, uploadWorkRequest)
        }
    }
}

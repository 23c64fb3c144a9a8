/*
 * Holds the home welcome payload parsed by Gson: display name, greetings, subscription details and
 * display flags. getGreetingList turns the greeting list into a map for lookup by greeting type.
 */
package com.zaltalio.student.models.home.welcomedata

import com.google.gson.annotations.SerializedName

data class HomeWelcomeData(
    @SerializedName("user_display_name")
    var userDisplayName: String?,

    @SerializedName("greetings_array")
    var greetingsArray: ArrayList<Greeting>?,

    @SerializedName("buy_passport_prompt")
    var buyPassportPrompt: Boolean = false,

    @SerializedName("subscription_details")
    var subscriptionDetails: SubscriptionDetails? = null,

    @SerializedName("show_subscription_details")
    var showSubscriptionDetails: Boolean = false,

    @SerializedName("subscription_text")
    var subscriptionText: String? = null,

    @SerializedName("bgbannerImage")
    var bgbannerImage: String? = null
) {
    // Greetings keyed by their type
    fun getGreetingList(): HashMap<String, Greeting> {
        // A new map is built on each call, so changes to it do not touch greetingsArray.
        val map = HashMap<String, Greeting>()
        // A null greetingsArray gives an empty map.
        greetingsArray?.let {
            for (greeting in it) {
                // A later entry replaces an earlier one with the same type; two entries of type
                // "morning" leave only the second.
                map[greeting.type] = greeting
            }
        }
        return map
    }
}

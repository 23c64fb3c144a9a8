/*
 * Request body pairing a user id with a push registration token.
 */
package com.zaltalio.common.models

data class RequestDaoRegisterDevice(
    var userid: String,
    var registration_id: String,
)

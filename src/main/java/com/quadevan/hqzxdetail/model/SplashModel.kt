/*
 * A splash record parsed with Gson; three fields map from snake_case keys, while isCheat and
 * splash_status match keys by their own names.
 */
package com.quadevan.hqzxdetail.model

import com.google.gson.annotations.SerializedName

data class SplashModel(
    val id: Int = 0,
    val name: String = "",
    @SerializedName("splash_img")
    val splashImg: String = "",
    @SerializedName("splash_url")
    val splashUrl: String = "",
    @SerializedName("cdn_url")
    val cdnUrl: String = "",
    val status: Int = 0,
    val isCheat: Int = 0,
    val  splash_status:Int=0
)

/*
 * Response with a status and data holding a CDN url from cdn_url plus listModel items.
 */
package com.quadevan.hqzxdetail.model

import com.google.gson.annotations.SerializedName

/** One page of the home list. */
data class HomeDateModel(val data: Data = Data(), val status: Int = 0) {
    data class Data(
        @SerializedName("cdn_url") val cdnUrl: String = "",
        val list: List<listModel> = listOf()
    )
}

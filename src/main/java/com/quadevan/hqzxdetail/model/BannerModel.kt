/*
 * Banner response: a status plus data holding a CDN url, read from cdn_url, and items.
 */
package com.quadevan.hqzxdetail.model

import com.google.gson.annotations.SerializedName

data class BannerModel(val data: Data = Data(), val status: Int = 0) {
    data class Data(
        @SerializedName("cdn_url") val cdnUrl: String = "",
        val list: List<listModel> = listOf()
    )
}

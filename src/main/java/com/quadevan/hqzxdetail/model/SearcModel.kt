/*
 * Search page with a status and data; cdn_url maps to cdnUrl, and entries parse as
 * TabModel.Data.TabContent.
 */
package com.quadevan.hqzxdetail.model

import com.google.gson.annotations.SerializedName

/** One page of search results, shaped like TabModel. */
data class SearcModel(val data: Data = Data(), val status: Int = 0) {
    data class Data(
        @SerializedName("cdn_url") val cdnUrl: String = "",
        val list: List<TabModel.Data.TabContent> = listOf()
    )
}

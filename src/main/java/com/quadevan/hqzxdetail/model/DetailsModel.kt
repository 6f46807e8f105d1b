/*
 * Holds a Gson-parsed response as a status code and a Data payload with a cdn_url string, one Deta
 * record, and hot and related lists; every parameter has a default, which gives each class a
 * no-argument constructor.
 */
package com.quadevan.hqzxdetail.model

import com.google.gson.annotations.SerializedName

data class DetailsModel(
    val `data`: Data  = Data(),
    val status: Int  = 0
) {
    data class Data(
        @SerializedName("cdn_url")
        val cdnUrl: String  = "",
        val hot: List<listModel> = emptyList() ,
        val list: Deta = Deta(),
        val related: List<listModel> = emptyList()
    ) {
        /**
         * Unannotated fields here match JSON keys by their exact Kotlin names, such as is_browser.
         */
        data class Deta(
            val androidurl: String ="",
            val content: String ="",
            val downnum: String ="0",
            val id: Int =0 ,
            val img: String ="",
            val iosurl: String = "",
            val is_browser: Int = 0,
            @SerializedName("is_apk")
            val isApk: Int  = 0,
            val name: String = "",
            val pics: ArrayList<String> = arrayListOf(),
            val pid: Int = 0,
            val slogan: String = "",
            val pname: String = "",
        )
    }
}

/*
 * Describes a tab listing response as a status plus a Data block with a cdn_url prefix and three
 * TabContent lists; since every parameter has a default, Kotlin also gives these classes a
 * no-argument constructor.
 */
package com.quadevan.hqzxdetail.model

import com.google.gson.annotations.SerializedName

data class TabModel(val data:Data = Data(),val status:Int = 0){

    data class Data(
        @SerializedName("cdn_url")val cdnUrl:String = "",
        val list:List<TabContent> = listOf(),
        val topList:ArrayList<TabContent> = ArrayList(),
        val bottomList:ArrayList<TabContent> = ArrayList()
    ){
        /**
         * downnum defaults to the text "0", while the other text fields default to empty.
         */
        data class TabContent(val downnum: String="0",val id:Int = 0,
                              val img:String="",@SerializedName("is_best")val isBest: Int=0,
                              val name:String="",
                              val slogan:String="",val txt: String="",
                              val androidurl: String="",val glory: String="",
                              val fav: String="")
    }
}

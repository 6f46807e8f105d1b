package com.quadevan.hqzxdetail.model

/** The ad shown on the movie details screen; adPic and adUrl are absolute urls. */
data class AdModel(
    val adPic: String = "",
    val adUrl: String = "",
    val cid: Int = 0,
    val adId: Int = 0
)

/*
 * Wraps one movie's detail record; every property has a default, so a bare Data() is a valid empty
 * record, which DetailDialogWindow relies on when its data is null.
 */
package com.quadevan.hqzxdetail.model

data class MoveDetailsModel(val data: Data = Data()) {
    /** vodPlayUrl holds one episode list per source, in the order of vodPlayFrom. */
    data class Data(
        val vodId: Int = 0,
        val vodName: String = "",
        val vodPic: String = "",
        val vodDoubanScore: String = "",
        val vodRemarks: String = "",
        val vodArea: String = "",
        val vodClass: String = "",
        val vodBlurb: String = "",
        val vodPlayFrom: List<String> = listOf(),
        val vodPlayUrl: List<List<VodPlayUrl>> = listOf(),
        val yourFavourite: List<YourFavourite> = listOf()
    ) {
        /**
         * One episode: its label and its play url.
         */
        data class VodPlayUrl(val name: String = "", val url: String = "")
        /**
         * A related movie shown with the details, by id, name and picture.
         */
        data class YourFavourite(val vodId: Int = 0, val vodName: String = "", val vodPic: String = "")
    }
}

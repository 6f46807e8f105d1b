/*
 * Search result list; each Movie carries only an id, name and picture.
 */
package com.quadevan.hqzxdetail.model

/** Movies found by a search; vodPic is an absolute url. */
data class MoveListModel(val list: List<Movie> = listOf()) {
    data class Movie(val vodId: Int = 0, val vodName: String = "", val vodPic: String = "")
}

/*
 * Parses one page of CG articles, each with id, name, time and picture.
 */
package com.quadevan.hqzxdetail.model

/** One page of CG articles; an empty list ends paging. */
data class CGListModel(val list: List<CGModl> = listOf()) {
    data class CGModl(
        val artId: Int = 0,
        val artName: String = "",
        val artTime: String = "",
        val artPic: String = ""
    )
}

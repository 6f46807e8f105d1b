/*
 * Mutable fields with empty defaults and a no-arg constructor, so Gson can fill any subset.
 */
package com.quadevan.hqzxdetail.model

/** What a download task keeps (as JSON) in its extend field. */
class M3u8Item {
    var vodName: String = ""
    var imgUrl: String = ""
    var vodId: Int = 0
    var name: String = ""
    var url: String = ""
}

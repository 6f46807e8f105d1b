/*
 * Holds one mutable, process-wide base url, empty until something assigns it.
 */
package com.quadevan.hqzxdetail.http

object Config {
    /** Base URL of the movie and CG server, ending in "/". */
    @JvmField
    var CGHome = ""
}

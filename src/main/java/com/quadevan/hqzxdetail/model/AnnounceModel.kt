/*
 * A single announcement text, defaulting to an empty string.
 */
package com.quadevan.hqzxdetail.model

data class AnnounceModel(val announce: String = "")

package com.quadevan.hqzxdetail.model

/** The share text. */
data class ShareModel(val content: String = "")

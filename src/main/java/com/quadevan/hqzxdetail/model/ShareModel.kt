package com.quadevan.hqzxdetail.model

/** The share text and the link it points at. */
data class ShareModel(val content: String = "", val url: String = "")

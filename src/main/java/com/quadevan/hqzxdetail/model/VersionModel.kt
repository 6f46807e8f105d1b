package com.quadevan.hqzxdetail.model

/** Only parsed by its callback; no screen reads its fields. */
data class VersionModel(val status: Int = 0)

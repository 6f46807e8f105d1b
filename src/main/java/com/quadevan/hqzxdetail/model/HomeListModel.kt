package com.quadevan.hqzxdetail.model

/** Only parsed by its callback; no screen reads its fields. */
data class HomeListModel(val status: Int = 0)

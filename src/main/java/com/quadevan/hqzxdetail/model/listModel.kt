package com.quadevan.hqzxdetail.model

/** One item of the home, banner, hot and related lists. Defaults give Gson a no-arg constructor. */
data class listModel(val id: Int = 0, val name: String = "", val img: String = "")

/*
 * A list of search keywords, empty when built with no arguments.
 */
package com.quadevan.hqzxdetail.model

data class HotKeyModel(val keywords: List<String> = listOf())

/*
 * Mutable cell state for the cache sheet; its two flags decide how SquareViewBinder colours it.
 */
package com.quadevan.hqzxdetail.adapter.cache

/** One episode cell of the cache sheet; a tap runs action. */
class Square(val name: String, val action: () -> Unit) {
    var isSelected = false
    var finished = false
}

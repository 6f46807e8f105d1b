/*
 * Shows a short toast, and silently does nothing when the context is null.
 */
package com.quadevan.hqzxdetail.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToast(context: Context?, text: String) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}

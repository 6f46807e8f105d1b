/*
 * Reads and writes booleans and strings in one private preferences file, passing the caller's
 * default through on reads.
 */
package com.quadevan.hqzxdetail.utils

import android.content.Context

object SharePreferenceUtil {
    const val PREF_KEY_UUID = "uuid"
    private const val FILE = "app_prefs"

    private fun prefs(context: Context) = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String, value: Boolean) = prefs(context).getBoolean(key, value)

    /**
     * apply writes asynchronously: a read right after sees the new value in memory, while the disk
     * write may still be pending.
     */
    fun putBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    /**
     * The elvis fallback means callers never get null, even for a key stored as null.
     */
    fun getString(context: Context, key: String, value: String): String =
        prefs(context).getString(key, value) ?: value

    fun putString(context: Context, key: String, value: String) =
        prefs(context).edit().putString(key, value).apply()
}

/*
 * Trampoline screen: as soon as it is created it starts SplashActivity and finishes itself, so it
 * never stays on the back stack.
 */
package com.quadevan.hqzxdetail.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Route /page/splash: opens SplashActivity and closes. */
class AActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }
}

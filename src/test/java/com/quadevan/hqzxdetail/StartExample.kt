/*
 * Runs the app's start as one test that writes screenshots. The splash activity is built and drawn
 * once its ad picture is in, and the main looper clock then moves six seconds, past the countdown.
 * The Intent the splash started is used to build MainActivity, which is drawn once its first list
 * has rows. show renders the window's decor view into an ARGB bitmap, saves it as a PNG and prints
 * the texts on screen.
 */
package com.quadevan.hqzxdetail

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quadevan.hqzxdetail.activity.MainActivity
import com.quadevan.hqzxdetail.activity.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start: runs the launcher activity against the API stand-in server, lets the splash run
 * out and the main screen fill, writes a PNG of each screen to target/screens/ and prints the
 * texts shown. Run with: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample : AppTestBase() {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { splash.findViewById<ImageView>(R.id.img_ad).drawable != null }
        show(splash, "splash")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // nextStarted is expected to hold the MainActivity launch made when the countdown ran out.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        waitFor { (main.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount ?: 0) > 0 }
        show(main, "main")
    }

    private fun show(a: Activity, name: String) {
        val v = a.window.decorView
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // mkdirs creates target/screens on the first run; the path is relative to the working
        // directory.
        file.parentFile.mkdirs()
        // The PNG format ignores the quality argument of 100.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$name] ${file.path}: " + texts(a).joinToString(" | "))
    }
}

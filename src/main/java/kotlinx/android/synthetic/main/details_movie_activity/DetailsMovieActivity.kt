// Stands in for the Kotlin Android Extensions synthetic properties (a Gradle compiler plugin that
// Maven lacks): the views of details_movie_activity that MoveDetilsActivity reads, by id.
package kotlinx.android.synthetic.main.details_movie_activity

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadevan.hqzxdetail.R
import xyz.doikki.videoplayer.player.VideoView

/**
 * Every read calls findViewById again, with no caching, so these properties only work after
 * setContentView has installed a layout holding the id; a missing id makes the read throw rather
 * than return null.
 */
val Activity.ad_img: ImageView get() = findViewById<ImageView>(R.id.ad_img)
/**
 * The declared type must match the view in the layout, or the read fails with ClassCastException.
 */
val Activity.back_rl: RelativeLayout get() = findViewById<RelativeLayout>(R.id.back_rl)
val Activity.count_and_type: TextView get() = findViewById<TextView>(R.id.count_and_type)
/**
 * play_list and rec_list return the bare RecyclerView; nothing here sets an adapter or a layout
 * manager.
 */
val Activity.play_list: RecyclerView get() = findViewById<RecyclerView>(R.id.play_list)
val Activity.play_res: TextView get() = findViewById<TextView>(R.id.play_res)
/**
 * player resolves to the VideoView of the imported player library, not android.widget.VideoView.
 */
val Activity.player: VideoView get() = findViewById<VideoView>(R.id.player)
val Activity.rec_list: RecyclerView get() = findViewById<RecyclerView>(R.id.rec_list)
val Activity.see_all: TextView get() = findViewById<TextView>(R.id.see_all)
val Activity.vod_blurb: TextView get() = findViewById<TextView>(R.id.vod_blurb)
val Activity.vod_down: TextView get() = findViewById<TextView>(R.id.vod_down)
val Activity.vod_more_desc: TextView get() = findViewById<TextView>(R.id.vod_more_desc)
val Activity.vod_name: TextView get() = findViewById<TextView>(R.id.vod_name)
val Activity.vod_remark: TextView get() = findViewById<TextView>(R.id.vod_remark)
val Activity.vod_score: TextView get() = findViewById<TextView>(R.id.vod_score)
val Activity.vod_share: TextView get() = findViewById<TextView>(R.id.vod_share)

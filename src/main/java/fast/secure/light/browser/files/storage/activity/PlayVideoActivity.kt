/*
 * Plays a video file in a full-screen ExoPlayer view and offers a floating button menu to share or
 * delete that file. The path or URI arrives as an intent extra and is kept in filePath, which the
 * player, share and delete handlers all read. The player is built in onStart and released in
 * onStop. Its position is saved in playbackPosition so that a rebuilt player resumes where it
 * stopped. onPlayerStateChanged drives the screen-on flag and the buffering spinner from player
 * events.
 */
package fast.secure.light.browser.files.storage.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton
import fast.secure.light.browser.R
import fast.secure.light.browser.utils.Utils
import java.io.File

/**
 * play video file
 */
class PlayVideoActivity : AppCompatActivity(), Player.EventListener {
    /**
     * lateinit, so it is only usable after onStart has run initializePlayer; Android calls onStart
     * before onResume and onPause before onStop, so those callbacks find a live player.
     */
    private lateinit var simpleExoplayer: SimpleExoPlayer
    private var mPlaybackPosition: Long = 0
    private var mCurrentWindow: Int = 0
    /**
     * Written by releasePlayer and read by initializePlayer, so playback continues from the same
     * millisecond after the activity is stopped and restarted.
     */
    private var playbackPosition: Long = 0

    private val dashUrl = "https://storage.googleapis.com/wvmedia/clear/vp9/tears/tears_uhd.mpd"
    private var filePath = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 23 and lower the title bar and status bar are hidden with window flags.
        // requestWindowFeature must be called before setContentView, or the framework throws.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        setContentView(R.layout.activity_play_video)

        // getStringExtra returns null when the extra is missing, and calling toString on that null
        // yields the literal text "null" rather than an empty string.
        filePath = intent.getStringExtra("video_url").toString()


        findViewById<FloatingActionButton>(R.id.closeVideoBtn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                overridePendingTransition(
                    android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right
                )
            }
        })

        findViewById<View>(R.id.fab_audio_layout).findViewById<FloatingActionButton>(R.id.fabSetting)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (fabExpanded) {
                        closeSubMenusFab()
                    } else {
                        openSubMenusFab()
                    }
                }
            })

        findViewById<View>(R.id.fab_audio_layout).findViewById<LinearLayout>(R.id.layoutFabShare)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val path: String = if (filePath.startsWith("/")) filePath else Uri.parse(filePath).path.toString()
                    val file = File(path)
                    // The authority must match a FileProvider declared in the manifest.
                    // getUriForFile throws IllegalArgumentException when the file lies outside
                    // that provider's configured paths.
                    val photoURI =
                        FileProvider.getUriForFile(
                            applicationContext,
                            "fast.secure.light.browser.fileprovider",
                            file
                        )
                    val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "video/*"
                        putExtra(Intent.EXTRA_STREAM, photoURI)
                        // Lets the receiving app read the content URI without holding storage
                        // permission itself.
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // Without a matching app, startActivity would throw ActivityNotFoundException,
                    // so the share is silently skipped instead.
                    if (sharingIntent.resolveActivity(packageManager) != null) {
                        startActivity(sharingIntent)
                    }
                }
            })

        findViewById<View>(R.id.fab_audio_layout).findViewById<LinearLayout>(R.id.layoutFabDelete)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Uses filePath directly as a path. The screen is closed and a success toast
                    // shown only when Utils.deleteRequestedFile returns true.
                    val file = File(filePath)
                    if (Utils.deleteRequestedFile(applicationContext, file)) {
                        finish()
                        Toast.makeText(
                            applicationContext,
                            "Video successfully deleted.",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(applicationContext, "Video not deleted.", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            })
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Paired with initializePlayer in onStart: every start builds a new player, and every stop
        // saves the position and frees the codecs.
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()

        if (mPlaybackPosition != 0L) {
            simpleExoplayer.seekTo(mCurrentWindow, mPlaybackPosition)
        }
    }

    private fun pausePlayer() {
        simpleExoplayer.playWhenReady = false
        simpleExoplayer.playbackState
    }

    private fun initializePlayer() {
        // A new instance is created on each onStart because the previous one was released in
        // onStop and cannot be reused.
        simpleExoplayer = ExoPlayerFactory.newSimpleInstance(
            this,
            DefaultRenderersFactory(this),
            DefaultTrackSelector(),
            DefaultLoadControl()
        )

        preparePlayer(filePath, dashUrl)

        val playerView = findViewById<PlayerView>(R.id.exoplayerView)
        playerView.player = simpleExoplayer
        // Restores the position saved by releasePlayer. It is 0 on first launch, so playback
        // starts at the beginning.
        simpleExoplayer.seekTo(playbackPosition)
        simpleExoplayer.playWhenReady = true
        simpleExoplayer.addListener(this)
    }

    /**
     * Created once on first use and shared by every player this activity builds. The string
     * argument is the user agent sent for network sources.
     */
    private val dataSourceFactoryHolder by lazy {
        DefaultDataSourceFactory(this, "exoplayer-sample")
    }

    private fun getDataSourceFactory(): DataSource.Factory {
        return dataSourceFactoryHolder
    }

    /**
     * Builds a DASH source only when type is exactly the text "dash"; any other value gives a
     * progressive source, which reads a single file or stream directly.
     */
    private fun buildMediaSource(uri: Uri, type: String): MediaSource {
        val mediaSource = if (type == "dash") {
            DashMediaSource.Factory(getDataSourceFactory()).createMediaSource(uri)
        } else {
            ProgressiveMediaSource.Factory(getDataSourceFactory()).createMediaSource(uri)
        }
        return mediaSource
    }

    private fun preparePlayer(videoUrl: String, type: String) {
        // Same path convention as the share handler: a leading "/" becomes a file URI, and
        // anything else is parsed as a URI string.
        val uri = if (videoUrl.startsWith("/")) Uri.fromFile(File(videoUrl)) else Uri.parse(videoUrl)
        val mediaSource = buildMediaSource(uri, type)
        simpleExoplayer.prepare(mediaSource)
    }

    private fun releasePlayer() {
        // Must be read before release, because the released player no longer reports a useful
        // position.
        playbackPosition = simpleExoplayer.currentPosition
        simpleExoplayer.release()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        val playerView = findViewById<PlayerView>(R.id.exoplayerView)
        // The screen stays on only while playback is wanted and the player is buffering or ready.
        // Idle, ended or paused lets it turn off.
        if ((playbackState == Player.STATE_IDLE) || (playbackState == Player.STATE_ENDED) || (!playWhenReady)) {
            playerView.keepScreenOn = false
        } else {
            playerView.keepScreenOn = true
        }
        // The spinner shows while buffering and hides once the player is ready or has ended.
        // STATE_IDLE leaves it as it was.
        if (playbackState == Player.STATE_BUFFERING) {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        } else if (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED) {
            findViewById<ProgressBar>(R.id.progressBar).visibility =
                View.INVISIBLE
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {

    }

    /**
     * Tracks whether the share and delete entries are showing, so the settings button can toggle
     * between open and close.
     */
    private var fabExpanded = false


    //closes FAB submenus
    private fun closeSubMenusFab() {
        // Hidden with INVISIBLE rather than GONE, so the entries keep their layout space.
        findViewById<View>(R.id.fab_audio_layout).findViewById<LinearLayout>(R.id.layoutFabDelete).visibility = View.INVISIBLE
        findViewById<View>(R.id.fab_audio_layout).findViewById<LinearLayout>(R.id.layoutFabShare).visibility = View.INVISIBLE
        findViewById<View>(R.id.fab_audio_layout).findViewById<FloatingActionButton>(R.id.fabSetting).setImageResource(R.drawable.ic_plus)
        fabExpanded = false
    }

    private fun openSubMenusFab() {
        findViewById<View>(R.id.fab_audio_layout).findViewById<LinearLayout>(R.id.layoutFabDelete).visibility = View.VISIBLE
        findViewById<View>(R.id.fab_audio_layout).findViewById<LinearLayout>(R.id.layoutFabShare).visibility = View.VISIBLE
        findViewById<View>(R.id.fab_audio_layout).findViewById<FloatingActionButton>(R.id.fabSetting).setImageResource(R.drawable.ic_close_black_24dp)
        fabExpanded = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Applies the same slide-out animation as the close button when leaving via back.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }

}

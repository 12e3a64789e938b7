/*
 * Wraps an ExoPlayer in a FrameLayout holding an inflated PlayerView, and forwards playback-ended,
 * close, stop and refresh events to an optional VideoViewListener. Links become media sources
 * through videoProvider, which must be assigned before playLink or playLinks is called.
 * playingState records whether playback was last requested, so resumeIfPlaying can restart the
 * player later. Position, playWhenReady and needsRefresh survive view recreation through
 * SavedState.
 */
package com.garvivan.videoloader

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.lifecycle.MutableLiveData
import app.core.VideoKoinHolder
import app.core.VideoPresenter
import app.core.MediaSourceFactory
import com.garvivan.mwcapp.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.koin.core.parameter.parametersOf

class VideoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    // The player is resolved lazily from the video loader's Koin, with the context as parameter.
    private val exoPlayerLazy = lazy {
        VideoKoinHolder.INSTANCE.koin.get<ExoPlayer> { parametersOf(context) }
    }

    // The presenter is resolved lazily from the video loader's Koin, with this view as parameter.
    private val presenterLazy = lazy {
        VideoKoinHolder.INSTANCE.koin.get<VideoPresenter> { parametersOf(this@VideoView) }
    }

    private val exoPlayer: ExoPlayer
        get() = exoPlayerLazy.value

    private val presenter: VideoPresenter
        get() = presenterLazy.value

    /**
     * Starts as false in init. It becomes true after playLink or playLinks, and togglePlayPause
     * flips it to match the action it takes.
     */
    private val playingState = MutableLiveData<Boolean>()
    private val playerView: PlayerView
    /**
     * playLink and playLinks check this and throw IllegalStateException if it is unset.
     * addMediaItem does not check, so calling it first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoProvider: MediaSourceFactory
    var videoViewListener: VideoViewListener? = null

    var needsRefresh = false

    init {

        playingState.value = false

        // Without this flag the framework skips onSaveInstanceState and onRestoreInstanceState for
        // this view.
        isSaveEnabled = true
        LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true)

        playerView = findViewById(R.id.player_view)
        // Reading exoPlayer here forces the lazy Koin lookup during construction, so the player
        // exists as soon as the view does.
        playerView.player = exoPlayer

        exoPlayer.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                Log.d("STREAM STATE", "STREAM STATE $playbackState")

                // Only the ended state reaches the listener; every other state is just logged.
                if (playbackState == Player.STATE_ENDED) {
                    videoViewListener?.onPlaybackEnded()
                }
            }
        })

        // Both buttons are looked up inside the PlayerView's layout. If an id is missing there,
        // setOnClickListener throws a NullPointerException.
        playerView.findViewById<AppCompatImageButton>(R.id.close_button).setOnClickListener { view ->
            videoViewListener?.onClose()
        }

        playerView.findViewById<AppCompatImageButton>(R.id.stop_button).setOnClickListener { view ->
            videoViewListener?.onStopped()
            // Stop only notifies the listener and hides the controls; it does not pause or stop
            // the player itself.
            playerView.hideController()
        }
    }

    /**
     * Appends the link to the end of the player's playlist; nothing already queued is removed.
     */
    fun addMediaItem(link: String) {
        val mediaItem = MediaItem.fromUri(link)
        exoPlayer.addMediaSource(videoProvider.create(mediaItem))
    }

    fun release() {
        exoPlayer.release()
    }

    fun togglePlayPause() {

        // A player that is buffering with playback requested counts as playing. For example, right
        // after prepare, isPlaying is false but playWhenReady is true, so this branch pauses and
        // playingState becomes false.
        val isPlaying = if (exoPlayer.isPlaying || exoPlayer.playWhenReady) {
            exoPlayer.playWhenReady = false
            exoPlayer.pause()
            false
        } else {
            exoPlayer.play()
            true
        }

        playingState.value = isPlaying
    }

    fun playLink(link: String, forward: Boolean) {

        if (!this::videoProvider.isInitialized) {
            throw IllegalStateException("Video Provider must be initialized")
        }

        // With forward set, the new link is appended after a stop and the player then skips ahead
        // to the next item. If item A is still queued at index 0, the playlist becomes [A, B] and
        // the seek lands on index 1, which is B.
        if (forward) {
            exoPlayer.stop()
        }

        // Without forward, the link is only queued and playback carries on from the current item.
        addMediaItem(link)
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        playingState.value = true

        if (forward) {
            exoPlayer.seekToNextMediaItem()
        }
    }

    fun playLinks(links: List<String>, forward: Boolean) {
        if (!this::videoProvider.isInitialized) {
            throw IllegalStateException("Video Provider must be initialized")
        }

        // Unlike playLink, forward here stops the player but does not seek, so playback restarts
        // at the current item.
        if (forward) {
            exoPlayer.stop()
        }

        links.forEach { link ->
            addMediaItem(link)
        }

        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        playingState.value = true
    }

    fun resumeIfPlaying() {
        // Restarts only when playback was requested but the player is not running, for example
        // after it was paused from outside.
        if (!exoPlayer.isPlaying && playingState.value == true) {
            exoPlayer.play()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            // The saved position and playWhenReady are applied to the player; onRefresh below
            // fires whether or not the state was a SavedState.
            exoPlayer.seekTo(state.position)
            exoPlayer.playWhenReady = state.playWhenReady

            needsRefresh = state.needsRefresh2
        } else super.onRestoreInstanceState(state)

        videoViewListener?.onRefresh()

        requestLayout()
        invalidate()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the superclass returns null, nothing is saved and null is returned.
        val savedState =
            super.onSaveInstanceState()?.let { SavedState(it) }

        savedState?.position = exoPlayer.currentPosition
        savedState?.playWhenReady = exoPlayer.playWhenReady
        savedState?.needsRefresh2 = needsRefresh

        return savedState
    }

    /**
     * Fields are written after the superclass state in a fixed order, and the Parcel constructor
     * must read them back in that same order.
     */
    class SavedState : View.BaseSavedState {

        var position: Long = 0
        var playWhenReady = false
        var isPlaying = false
        var needsRefresh2 = false

        constructor(superState: Parcelable) : super(superState)
        private constructor(source: Parcel) : super(source) {
            position = source.readLong()
            playWhenReady = if (source.readInt() == 1) true else false
            isPlaying = if (source.readInt() == 1) true else false
            needsRefresh2 = if (source.readInt() == 1) true else false
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)

            dest.writeLong(position)
            dest.writeByte(if (playWhenReady) 1 else 0)
            dest.writeByte(if (isPlaying) 1 else 0)
            dest.writeByte(if (needsRefresh2) 1 else 0)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
         * unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<VideoView.SavedState> {
            override fun createFromParcel(source: Parcel): VideoView.SavedState {
                val vhs = VideoView.SavedState(source)
                return vhs
            }

            override fun newArray(size: Int): Array<VideoView.SavedState?> {
                return arrayOfNulls(size)
            }

        }
    }

    interface VideoViewListener {
        fun onPlaybackEnded()
        fun onClose()
        fun onStopped()
        fun onRefresh()
    }
}

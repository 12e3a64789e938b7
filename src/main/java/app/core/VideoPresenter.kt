package app.core

import com.garvivan.videoloader.VideoView

/**
 * The presenter VideoView resolves lazily from the video loader's Koin, with the view as
 * parameter 0. Nothing in the tree reads it yet.
 */
class VideoPresenter(val view: VideoView)

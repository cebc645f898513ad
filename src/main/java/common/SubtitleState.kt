package common

import com.google.android.exoplayer2.text.Cue

/** The subtitle cue on screen now. */
data class SubtitleState(@JvmField val cue: Cue)

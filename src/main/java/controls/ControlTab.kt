package controls

import androidx.annotation.StringRes
import com.olympusoft.iptvFLUTV.R

/** The option menus of the players and the title of each; None means no menu is open. */
enum class ControlTab(@StringRes val label: Int?) {
    None(null), Subtitles(R.string.subtitles), Audio(R.string.audio), AspectRatio(R.string.aspect_ratio)
}

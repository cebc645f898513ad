package controls

import androidx.annotation.StringRes
import com.olympusoft.iptvFLUTV.R

/** The option menus of the players, in their order on the screen, and the title of each. */
enum class ControlTab(@StringRes val label: Int) {
    /**
     * Declaration order is the on-screen order; reordering the entries reorders the menus.
     */
    Subtitles(R.string.subtitles), Audio(R.string.audio), AspectRatio(R.string.aspect_ratio)
}

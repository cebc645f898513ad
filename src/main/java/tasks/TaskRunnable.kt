/*
 * For id 14 and a SubtitleView, while the fragment still has a view, resets the subtitle style and
 * sizes its text to the view's height times textScale.
 */
package tasks

import android.util.TypedValue
import android.view.View
import com.google.android.exoplayer2.ui.SubtitleView
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment
import vod.details.SubtitlesListAdapter

/** The work SubtitleViewSetup runs once the subtitle view is laid out ([id] 14). */
class TaskRunnable(private val id: Int, private val state: SubtitlesListAdapter, private val fragment: VodPlayerFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (id != 14 || view !is SubtitleView || fragment.view == null) return
        view.setUserDefaultStyle()
        // E.g. a 200 px tall view with textScale 0.05 gives 10 px text.
        view.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, view.height * state.textScale)
    }
}

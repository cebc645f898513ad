package routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.olympusoft.iptvFLUTV.R
import ic.ContentType
import vod.details.VodDetailsFragment

/** Where a click on an item leads: the details of the item of that kind and id. */
data class ItemRoute(val kind: ContentType, val id: Long)

/** How the navigator opens a route: over the current screen, BACK returning to it. */
class RouteOptions(val addToBackStack: Boolean) {
    companion object {
        @JvmField
        val DEFAULT = RouteOptions(true)
    }
}

/** The one place that says which screen a route opens. */
object Destinations {
    @JvmStatic
    fun of(route: ItemRoute): Fragment = VodDetailsFragment.create(route.kind, route.id)
}

/**
 * The details screen of an item: the VOD details (vod/details) are another piece of work; until
 * they land this plain screen names the item the route leads to.
 */
class DetailsDestination : Fragment() {
    val route: ItemRoute
        get() = ItemRoute(requireArguments().getSerializable("kind") as ContentType, requireArguments().getLong("id"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply {
            setTextColor(context.getColor(R.color.text_primary))
            text = "${route.kind} ${route.id}"
        }
}

package routes

import androidx.fragment.app.Fragment
import ic.ContentType
import vod.details.VodDetailsFragment

/** Where a click on an item leads: the details of the item of that kind and id. */
data class ItemRoute(val kind: ContentType, val id: Long)

/** How the navigator opens a route: over the current screen, BACK returning to it. */
class RouteOptions(val addToBackStack: Boolean) {
    companion object {
        /**
         * Opens over the current screen, so BACK returns to it.
         */
        @JvmField
        val DEFAULT = RouteOptions(true)
    }
}

/** The one place that says which screen a route opens. */
object Destinations {
    /**
     * Every route, of any kind, opens the VOD details screen with its kind and id.
     */
    @JvmStatic
    fun of(route: ItemRoute): Fragment = VodDetailsFragment.create(route.kind, route.id)
}

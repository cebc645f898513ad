package viewnav

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.olympusoft.iptvFLUTV.R
import routes.Destinations
import routes.ItemRoute
import routes.RouteOptions

/** The app's small navigator: screens open over the root screen and BACK closes them in turn. */
class Navigator(private val activity: FragmentActivity) {
    /**
     * The screen replaces the one in the container and goes on the back stack, so BACK brings the
     * previous screen back.
     */
    fun open(screen: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.screen_container, screen)
            .addToBackStack(null)
            .commit()
    }

    /** Opens the screen the route leads to (see [Destinations]). */
    fun navigate(route: ItemRoute, options: RouteOptions) {
        val transaction = activity.supportFragmentManager.beginTransaction()
            .replace(R.id.screen_container, Destinations.of(route))
        // Without the back stack entry, BACK does not return to the screen this one replaced.
        if (options.addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    fun back() {
        activity.supportFragmentManager.popBackStack()
    }
}

object ViewNav {
    /** The navigator of the activity that shows the view. */
    @JvmStatic
    fun findNavigator(view: View): Navigator = Navigator(activityOf(view.context))

    /**
     * Unwraps ContextWrapper layers, such as themed contexts, until the activity is reached. It
     * throws if the chain ends without one.
     */
    private tailrec fun activityOf(context: Context): FragmentActivity = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> throw IllegalStateException("$context is not in a FragmentActivity")
    }
}

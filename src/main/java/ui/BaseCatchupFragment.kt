package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import mc.MeasureUnit

/**
 * The app's base binding fragment: inflates its view binding with the given inflater and keeps it
 * in [binding] while the view exists (null before onCreateView and after onDestroyView).
 */
open class BaseCatchupFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B
) : Fragment() {
    @JvmField
    var binding: B? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here, since the fragment manager adds the returned root to container.
        val created = inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped once the view is gone so the fragment keeps no reference to the destroyed view.
        binding = null
    }

    /** The length in pixels on this fragment's screen. */
    fun scaledPx(length: MeasureUnit): Float = length.toPixels(resources.displayMetrics.density)
}

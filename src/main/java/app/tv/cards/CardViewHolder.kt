/*
 * A card view holder that acts as its own lifecycle owner and turns each value written to
 * stateFlow into a call of the callback with its binding. The state flow is shared eagerly in the
 * holder's lifecycle scope and replays one value. The init block collects it only while the
 * lifecycle is at least STARTED. UiUtils screen metrics back the density, font scale and unit
 * conversion helpers.
 */
package app.tv.cards

import androidx.annotation.StringRes
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.dialog2.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import mc.MeasureUnit
import mc.ScopedView

open class CardViewHolder(
    binding: ViewBinding,
    private val callback: (ViewBinding, Any?) -> Unit
) : Presenter.ViewHolder(binding.root), LifecycleOwner, ScopedView {

    val rootView = binding.root
    @JvmField val binding = binding
    private val screenMetrics = UiUtils.create(binding.root.context)
    /**
     * This must be initialized before sharedState and the init block, because lifecycleScope reads
     * lifecycle, which returns this registry.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    val stateFlow = MutableStateFlow<Any?>(null)
    private val sharedState = stateFlow.asStateFlow().shareIn(
        scope = lifecycleScope,
        started = SharingStarted.Eagerly, replay = 1
    )

    override val density: Float get() = screenMetrics.density
    override val fontScale: Float get() = screenMetrics.fontScale

    fun asString(@StringRes id: Int) = binding.root.context.getString(id)

    fun asPixels(dp: MeasureUnit) = screenMetrics.pixelsOf(dp)

    fun asDimension(id: Long) = screenMetrics.dimensionOf(id)

    // Each new state cancels the pending one; the latest is handed to the callback on the main thread after 50 ms.
    open suspend fun awaitState() = sharedState.collectLatest { state ->
        delay(50)
        withContext(Dispatchers.Main) {
            callback(binding, state)
        }
    }

    final override val lifecycle get() = lifecycleRegistry

    /**
     * Each time the lifecycle re-enters STARTED, collection restarts, and the replayed latest
     * value (null at first) reaches the callback again.
     */
    init {
        collectWhileStarted {
            awaitState()
        }
    }
}

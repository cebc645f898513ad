package app.settings.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding
import kotlin.jvm.functions.Function3
import navigation.SettingsDestination
import tb.ActionButtonInflater
import tb.ActionButtonInflaterB
import tb.ActionButtonInflaterC
import tb.CaptionInflater
import tb.HeaderInflater
import tb.InputButtonInflater
import tb.PickerButtonInflater
import tb.SliderButtonInflater
import tb.SplitButtonInflater
import tb.ToggleButtonInflater

// The rows of the settings pages. Equality is their content; what they do is set after.

/** A section title. */
data class SectionHeader(val title: String)

/** A row that opens the page of [destination]. */
data class SectionLink(val title: String, val destination: SettingsDestination)

/** A line of text. */
data class CaptionRow(val text: String)

/** A button. */
data class ActionRow(val title: String) {
    /**
     * These callbacks live outside the constructor, so equals ignores them: a row whose handler
     * alone changes counts as unchanged and is not rebound.
     */
    var onClick: () -> Unit = {}
}

/** A row that opens another page. */
data class LinkRow(val title: String) {
    var open: () -> Unit = {}
}

/** An on/off switch. */
data class ToggleRow(val title: String, val checked: Boolean) {
    var onToggle: (Boolean) -> Unit = {}
}

/** A title and the chosen value; a click lets the user choose another. */
data class PickerRow(val title: String, val value: String) {
    var onClick: () -> Unit = {}
}

/** A title and a text value; a click lets the user edit it. */
data class InputRow(val title: String, val value: String) {
    var onClick: () -> Unit = {}
}

/** A number from 0 to [max], changed with LEFT and RIGHT. */
data class SliderRow(val title: String, val value: Long, val max: Int) {
    var onChange: (Long) -> Unit = {}
}

/** Two buttons side by side. */
data class SplitRow(val start: String, val end: String) {
    var onStart: () -> Unit = {}
    var onEnd: () -> Unit = {}
}

/** A row's presenter: inflates its binding with [inflate] and fills it with [bind]. */
class RowPresenter<B : ViewBinding>(
    private val inflate: Function3<LayoutInflater, ViewGroup?, Boolean, B>,
    private val bind: (B, Any) -> Unit,
) : Presenter() {
    /**
     * The holder keeps the typed binding, so bind never has to look the views up again.
     */
    class Holder<B : ViewBinding>(val binding: B) : ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        Holder(inflate.invoke(LayoutInflater.from(parent.context), parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) = bind((viewHolder as Holder<B>).binding, item)

    /**
     * Nothing is released on unbind; the listeners stay until the next bind replaces them.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}

object SettingsRows {
    /** Rows are the same row when they have the same type and title; a change of content rebinds it in place. */
    @JvmField
    val DIFF: DiffCallback<Any> = object : DiffCallback<Any>() {
        // Any two CaptionRows share the null key and count as the same row; a SplitRow is matched
        // by its start label alone.
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.javaClass == newItem.javaClass && key(oldItem) == key(newItem)
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }

    /** Whether the row can take the focus (titles and captions cannot). */
    fun isFocusable(row: Any) = row !is SectionHeader && row !is CaptionRow

    /**
     * Types not listed fall back to the row itself, so they match by equality.
     */
    private fun key(row: Any): Any? = when (row) {
        is SectionHeader -> row.title
        is SectionLink -> row.destination
        is CaptionRow -> null
        is ActionRow -> row.title
        is LinkRow -> row.title
        is ToggleRow -> row.title
        is PickerRow -> row.title
        is InputRow -> row.title
        is SliderRow -> row.title
        is SplitRow -> row.start
        else -> row
    }

    /** The presenters of every row type; a SectionLink's click goes to [onLink]. */
    fun presenters(onLink: (SettingsDestination) -> Unit) = ClassPresenterSelector()
        .addClassPresenter(SectionHeader::class.java, RowPresenter(HeaderInflater) { b, row ->
            b.title.text = (row as SectionHeader).title
        })
        .addClassPresenter(SectionLink::class.java, RowPresenter(ActionButtonInflater) { b, row ->
            row as SectionLink
            b.title.text = row.title
            // The click reads the row bound here, so a recycled view always opens its current
            // destination.
            b.title.setOnClickListener { onLink(row.destination) }
        })
        .addClassPresenter(CaptionRow::class.java, RowPresenter(CaptionInflater) { b, row ->
            b.text.text = (row as CaptionRow).text
        })
        .addClassPresenter(ActionRow::class.java, RowPresenter(ActionButtonInflaterB) { b, row ->
            row as ActionRow
            b.title.text = row.title
            b.title.setOnClickListener { row.onClick() }
        })
        .addClassPresenter(LinkRow::class.java, RowPresenter(ActionButtonInflaterC) { b, row ->
            row as LinkRow
            b.title.text = row.title
            b.title.setOnClickListener { row.open() }
        })
        .addClassPresenter(ToggleRow::class.java, RowPresenter(ToggleButtonInflater) { b, row ->
            row as ToggleRow
            b.toggle.text = row.title
            // The listener is removed first so that setting isChecked does not call the onToggle
            // of the row this view last showed.
            b.toggle.setOnCheckedChangeListener(null)
            b.toggle.isChecked = row.checked
            b.toggle.setOnCheckedChangeListener { _, checked -> row.onToggle(checked) }
        })
        .addClassPresenter(PickerRow::class.java, RowPresenter(PickerButtonInflater) { b, row ->
            row as PickerRow
            b.title.text = row.title
            b.value.text = row.value
            b.root.setOnClickListener { row.onClick() }
        })
        .addClassPresenter(InputRow::class.java, RowPresenter(InputButtonInflater) { b, row ->
            row as InputRow
            b.title.text = row.title
            b.value.text = row.value
            b.root.setOnClickListener { row.onClick() }
        })
        .addClassPresenter(SliderRow::class.java, RowPresenter(SliderButtonInflater) { b, row ->
            row as SliderRow
            b.title.text = row.title
            b.value.text = row.value.toString()
            // The listener is removed first so that setting max and progress reports nothing to
            // the previous row.
            b.slider.setOnSeekBarChangeListener(null)
            // max is set before progress: with an old max of 10, a progress of 50 set first would
            // be clamped to 10.
            b.slider.max = row.max
            // Each LEFT or RIGHT moves the value by one.
            b.slider.keyProgressIncrement = 1
            // toInt keeps only the low 32 bits, so values outside the Int range come out wrong.
            b.slider.progress = row.value.toInt()
            b.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    b.value.text = progress.toString()
                    // Only user changes reach onChange; changes made while binding do not.
                    if (fromUser) row.onChange(progress.toLong())
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        })
        .addClassPresenter(SplitRow::class.java, RowPresenter(SplitButtonInflater) { b, row ->
            row as SplitRow
            b.start.text = row.start
            b.end.text = row.end
            b.start.setOnClickListener { row.onStart() }
            b.end.setOnClickListener { row.onEnd() }
        })
}

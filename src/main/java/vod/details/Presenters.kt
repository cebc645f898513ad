/*
 * Builds the views of the details screen's grids in code. TextRowPresenter draws a focusable line
 * of text from a label function given by the caller, and hands the bound item to its click
 * handler. DetailsRowPresenter picks a header or footer presenter for each item. Both rows rebuild
 * the children of their vertical column on every bind rather than keeping child views.
 */
package vod.details

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.google.android.material.button.MaterialButton
import com.olympusoft.iptvFLUTV.R
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private const val TEXT = 0xFFEEEEEE.toInt()
private const val FOCUSED = 0xFFF5C542.toInt()

/** A focusable line of text whose background tells focus apart; OK hands its item to [onClick]. */
class TextRowPresenter(private val text: (Any) -> CharSequence, private val onClick: (Any) -> Unit = {}) : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = TextView(parent.context).apply {
            isFocusable = true
            setTextColor(TEXT)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // setPadding takes pixels, unlike the text size set in sp just above.
            setPadding(16, 8, 16, 8)
            // StateListDrawable uses the first state set that matches, so the focused entry must
            // come before the empty set, which matches every state.
            background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(0xFF2E5A88.toInt()))
                addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
            }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Any) {
        (holder.view as TextView).text = text(item)
        // The listener captures the bound item, so each click reports the item currently shown.
        holder.view.setOnClickListener { onClick(item) }
    }

    // Clearing the listener keeps a recycled view from acting on its old item.
    override fun onUnbindViewHolder(holder: ViewHolder) = holder.view.setOnClickListener(null)
}

/** The rows of the details screen: the header (title, facts, synopsis, actions) and the footer. */
class DetailsRowPresenter(private val onAction: (String) -> Unit) : PresenterSelector() {
    private val header = object : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(column(parent))

        override fun onBindViewHolder(holder: ViewHolder, item: Any) {
            val row = item as DetailsHeader
            val view = holder.view as LinearLayout
            // The holder's column may still hold the lines of an earlier bind, so they are dropped
            // before this row's lines are added.
            view.removeAllViews()
            view.addView(text(view, row.providerName, 14f))
            view.addView(text(view, row.name, 28f))
            view.addView(text(view, row.info.joinToString(" · "), 16f))
            // Without a synopsis that line is left out.
            row.synopsis?.let { view.addView(text(view, it, 16f)) }
            val actions = LinearLayout(view.context)
            for (action in row.actions) {
                actions.addView(MaterialButton(view.context).apply {
                    text = action.toString()
                    // Each button passes its own label; the handler given by VodDetailsFragment
                    // ignores it and plays.
                    setOnClickListener { onAction(action.toString()) }
                })
            }
            view.addView(actions)
        }

        override fun onUnbindViewHolder(holder: ViewHolder) = (holder.view as LinearLayout).removeAllViews()
    }

    private val footer = object : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(column(parent))

        override fun onBindViewHolder(holder: ViewHolder, item: Any) {
            val row = item as DetailsFooter
            val view = holder.view as LinearLayout
            view.removeAllViews()
            // The audio and subtitle lines appear only when their lists have entries.
            if (row.audio.isNotEmpty()) view.addView(text(view, "Audio: " + row.audio.joinToString(", "), 14f))
            if (row.text.isNotEmpty()) view.addView(text(view, "Subtitles: " + row.text.joinToString(", "), 14f))
            // The date is printed in UTC as yyyy-MM-dd, so an epoch of 0 ms prints "Updated
            // 1970-01-01" whatever the device's zone.
            val date = DATE.format(java.time.Instant.ofEpochMilli(row.lastModificationDate.toEpochMilliseconds()).atZone(ZoneOffset.UTC))
            view.addView(text(view, "Updated $date", 14f))
            // Making the footer focusable lets the D-pad stop on it and move down from there.
            view.isFocusable = true
            // DOWN leads on to a series' seasons, below the rows.
            view.nextFocusDownId = R.id.headers_grid
        }

        override fun onUnbindViewHolder(holder: ViewHolder) = (holder.view as LinearLayout).removeAllViews()
    }

    /**
     * Every item that is not a DetailsFooter, null included, gets the header presenter, whose bind
     * then casts it to DetailsHeader.
     */
    override fun getPresenter(item: Any?): Presenter = if (item is DetailsFooter) footer else header

    override fun getPresenters(): Array<Presenter> = arrayOf(header, footer)

    private fun column(parent: ViewGroup) = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.START
        setPadding(32, 16, 32, 16)
        // The column spans the parent's width and is as tall as its lines.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun text(parent: View, value: CharSequence, size: Float) = TextView(parent.context).apply {
        text = value
        setTextColor(TEXT)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    private companion object {
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}

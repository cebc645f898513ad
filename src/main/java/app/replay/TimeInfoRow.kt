package app.replay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import fr.selleren.atv.databinding.TimeInfoRowBinding

/** A row of the time info: a label and its text. */
class TimeInfoRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Inflated with this view as parent, so the label and text become this row's children.
     */
    val binding: TimeInfoRowBinding = TimeInfoRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Horizontal, so the label and its text sit side by side.
        orientation = HORIZONTAL
    }
}

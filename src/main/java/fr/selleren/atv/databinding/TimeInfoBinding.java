/*
 * Gives typed access to the time-info layout of a past programme: title and description texts,
 * three TimeInfoRow rows for date, time and duration, and a watch button. Unlike the other
 * bindings here, the constructor takes only the root and looks up every child itself. Both inflate
 * and bind lead to it.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.replay.TimeInfoRow;
import com.google.android.material.button.MaterialButton;
import com.olympusoft.iptvFLUTV.R;

/** Binding of fragment_time_info.xml: a past programme's time info. */
public final class TimeInfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TimeInfoRow dateRow;
    public final TimeInfoRow timeRow;
    public final TimeInfoRow durationRow;
    public final MaterialButton watchButton;

    /**
     * Every lookup runs under the root, so an id absent from the layout leaves its field null
     * rather than failing here.
     */
    private TimeInfoBinding(LinearLayout root) {
        this.root = root;
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        dateRow = root.findViewById(R.id.date_row);
        timeRow = root.findViewById(R.id.time_row);
        durationRow = root.findViewById(R.id.duration_row);
        watchButton = root.findViewById(R.id.watch_button);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated without attaching, which still gives it the parent's layout params,
     * and is added to the parent only when attachToParent is true.
     */
    public static TimeInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_time_info, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static TimeInfoBinding bind(View view) {
        // The root must be a LinearLayout, or this cast throws before any child is looked up.
        return new TimeInfoBinding((LinearLayout) view);
    }
}

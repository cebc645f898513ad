package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** Binding of view_time_info_row.xml (a merge layout): a label and its text. */
public final class TimeInfoRowBinding implements ViewBinding {
    public final ViewGroup root;
    public final TextView label;
    public final TextView text;

    /**
     * findViewById returns the first match under root, so root should hold only this row's label
     * and text.
     */
    private TimeInfoRowBinding(ViewGroup root) {
        this.root = root;
        label = root.findViewById(R.id.label);
        text = root.findViewById(R.id.text);
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }

    /** Inflates the row's views into {@code parent}, which a merge layout needs. */
    public static TimeInfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own, so its views go straight into parent and the
        // binding's root is parent itself.
        inflater.inflate(R.layout.view_time_info_row, parent);
        return bind(parent);
    }

    public static TimeInfoRowBinding bind(View view) {
        // The view must be a ViewGroup, or the cast throws ClassCastException.
        return new TimeInfoRowBinding((ViewGroup) view);
    }
}

/*
 * Gives typed access to the views of the settings split-button layout: a LinearLayout root with a
 * start text and an end text. Instances come from inflate, which can add the new view to a parent,
 * or from bind on a view already inflated.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/settings_split_button.xml. */
public final class SettingsSplitButtonBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView start;
    public final TextView end;

    private SettingsSplitButtonBinding(LinearLayout root, TextView start, TextView end) {
        this.root = root;
        this.start = start;
        this.end = end;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The parent supplies layout params during inflation; the view is added to it separately, and
     * only when attachToParent is true.
     */
    public static SettingsSplitButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_split_button, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsSplitButtonBinding bind(View view) {
        // Both texts are found under the root by id, so a missing id leaves null. The root itself
        // is cast to LinearLayout.
        return new SettingsSplitButtonBinding((LinearLayout) view, (TextView) view.findViewById(R.id.start), (TextView) view.findViewById(R.id.end));
    }
}

/*
 * Gives typed access to the views of the settings input-button layout: a LinearLayout root holding
 * a title text and a value text. Callers either inflate the layout through this class or bind a
 * view they already have, then read the public fields.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/settings_input_button.xml. */
public final class SettingsInputButtonBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView value;

    private SettingsInputButtonBinding(LinearLayout root, TextView title, TextView value) {
        this.root = root;
        this.title = title;
        this.value = value;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The layout is inflated with attach set to false, so it gets layout params from the parent,
     * and is then added by hand only when attachToParent is true; the binding is made from the new
     * view either way.
     */
    public static SettingsInputButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_input_button, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsInputButtonBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws; findViewById returns null for any id
        // not found under the view.
        return new SettingsInputButtonBinding((LinearLayout) view, (TextView) view.findViewById(R.id.title), (TextView) view.findViewById(R.id.value));
    }
}

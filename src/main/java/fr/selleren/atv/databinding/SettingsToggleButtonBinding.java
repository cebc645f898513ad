/*
 * Gives typed access to the settings toggle-button layout, whose root is itself a SwitchCompat.
 * inflate creates the view and can add it to a parent; bind wraps a view already inflated.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/settings_toggle_button.xml. */
public final class SettingsToggleButtonBinding implements ViewBinding {
    public final SwitchCompat root;
    public final SwitchCompat toggle;

    private SettingsToggleButtonBinding(SwitchCompat root, SwitchCompat toggle) {
        this.root = root;
        this.toggle = toggle;
    }

    @Override
    public SwitchCompat getRoot() {
        return root;
    }

    /**
     * Inflation only borrows the parent's layout params; the view is attached by addView, and only
     * if attachToParent is true.
     */
    public static SettingsToggleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_toggle_button, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsToggleButtonBinding bind(View view) {
        // View.findViewById also matches the view it is called on. So if the root switch carries
        // the toggle id, root and toggle are the same object.
        return new SettingsToggleButtonBinding((SwitchCompat) view, (SwitchCompat) view.findViewById(R.id.toggle));
    }
}

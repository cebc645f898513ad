/*
 * Binds a settings section header whose root is a TextView, with title looked up from that root in
 * bind.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/settings_header.xml. */
public final class SettingsHeaderBinding implements ViewBinding {
    public final TextView root;
    public final TextView title;

    private SettingsHeaderBinding(TextView root, TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static SettingsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached to parent only on request.
        View view = inflater.inflate(R.layout.settings_header, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsHeaderBinding bind(View view) {
        // A TextView has no children, so this returns the root itself when its id is title, and
        // null otherwise.
        return new SettingsHeaderBinding((TextView) view, (TextView) view.findViewById(R.id.title));
    }
}

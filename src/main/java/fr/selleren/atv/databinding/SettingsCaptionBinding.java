/*
 * Binds a settings caption whose root is a TextView, with text looked up from that root in bind.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/settings_caption.xml. */
public final class SettingsCaptionBinding implements ViewBinding {
    public final TextView root;
    public final TextView text;

    private SettingsCaptionBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static SettingsCaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Created detached; the next line attaches only when attachToParent is true.
        View view = inflater.inflate(R.layout.settings_caption, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsCaptionBinding bind(View view) {
        // A TextView has no children, so this returns the root itself when its id is text, and
        // null otherwise.
        return new SettingsCaptionBinding((TextView) view, (TextView) view.findViewById(R.id.text));
    }
}

/*
 * Gives typed access to the views of the settings picker-button layout: a LinearLayout root with a
 * title text and a value text. Callers get an instance from inflate, for a new view, or from bind,
 * for one already inflated.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/settings_picker_button.xml. */
public final class SettingsPickerButtonBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView value;

    private SettingsPickerButtonBinding(LinearLayout root, TextView title, TextView value) {
        this.root = root;
        this.title = title;
        this.value = value;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater uses the parent only for layout params; the view joins the parent by addView,
     * and only when attachToParent is true.
     */
    public static SettingsPickerButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_picker_button, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsPickerButtonBinding bind(View view) {
        // The cast of the root fails unless the layout's root is a LinearLayout; a missing title
        // or value id leaves that field null.
        return new SettingsPickerButtonBinding((LinearLayout) view, (TextView) view.findViewById(R.id.title), (TextView) view.findViewById(R.id.value));
    }
}

/*
 * Gives typed access to the views of the settings slider-button layout: a LinearLayout root with a
 * title, a SeekBar slider and a value text. inflate creates the view and can add it to a parent;
 * bind wraps a view already inflated. Both give the same fields.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/settings_slider_button.xml. */
public final class SettingsSliderButtonBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final SeekBar slider;
    public final TextView value;

    private SettingsSliderButtonBinding(LinearLayout root, TextView title, SeekBar slider, TextView value) {
        this.root = root;
        this.title = title;
        this.slider = slider;
        this.value = value;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflate call takes the parent for layout params only; when attachToParent is true,
     * addView attaches the view afterwards.
     */
    public static SettingsSliderButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.settings_slider_button, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SettingsSliderButtonBinding bind(View view) {
        // All three children are looked up under the root by id; any id not present gives a null
        // field, and a root that is not a LinearLayout makes the cast throw.
        return new SettingsSliderButtonBinding((LinearLayout) view, (TextView) view.findViewById(R.id.title), (SeekBar) view.findViewById(R.id.slider), (TextView) view.findViewById(R.id.value));
    }
}

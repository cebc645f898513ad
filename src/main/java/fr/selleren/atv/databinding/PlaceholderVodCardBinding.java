/*
 * Wraps the single root view of the placeholder card and references no children. The binding
 * therefore only inflates the layout and exposes its root.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/placeholder_vod_card.xml. The card shown while a row loads. */
public final class PlaceholderVodCardBinding implements ViewBinding {
    /**
     * Typed as plain View, so bind accepts a root of any class and cannot fail a cast.
     */
    public final android.view.View root;

    private PlaceholderVodCardBinding(android.view.View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PlaceholderVodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent only when attachToParent is true.
        View view = inflater.inflate(R.layout.placeholder_vod_card, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static PlaceholderVodCardBinding bind(View view) {

        return new PlaceholderVodCardBinding((android.view.View) view);
    }
}

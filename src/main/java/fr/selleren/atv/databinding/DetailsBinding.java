/*
 * Holds the views of the details layout. bind wraps its LinearLayout root and finds the grid and
 * the episodes container in it. inflate creates the layout and then binds it.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.leanback.widget.VerticalGridView;
import com.olympusoft.iptvFLUTV.R;

/** Binding of details.xml. */
public final class DetailsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout content;
    public final VerticalGridView grid;
    public final FrameLayout episodesContainer;

    private DetailsBinding(LinearLayout root) {
        this.root = root;
        // content is the same view as root, not a separate child.
        content = root;
        grid = root.findViewById(R.id.grid);
        episodesContainer = root.findViewById(R.id.episodes_container);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params, while adding the view
        // stays up to the caller.
        View view = inflater.inflate(R.layout.details, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static DetailsBinding bind(View view) {
        // bind throws ClassCastException if the view is not the LinearLayout root of this layout.
        return new DetailsBinding((LinearLayout) view);
    }
}

/*
 * Binds the VOD browse screen, whose root is a FocusSearchConstraintLayout holding a title, a hint
 * image, a details header and a grid. bind resolves the header view and wraps it in a nested
 * HeaderBinding. Its three texts are therefore reached as header.headerName and the like rather
 * than as fields here.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/fragment_root_tv.xml. The VOD browse screen: category title, hint, details header and the grid. */
public final class FragmentRootTvBinding implements ViewBinding {
    public final fr.selleren.atv.ui.views.FocusSearchConstraintLayout root;
    public final com.google.android.material.textview.MaterialTextView title;
    public final com.google.android.material.imageview.ShapeableImageView hint;
    /**
     * A nested binding over the view with id header, built in bind through HeaderBinding.bind.
     */
    public final HeaderBinding header;
    public final fr.selleren.atv.ui.views.VerticalGrid grid;

    private FragmentRootTvBinding(fr.selleren.atv.ui.views.FocusSearchConstraintLayout root, com.google.android.material.textview.MaterialTextView title, com.google.android.material.imageview.ShapeableImageView hint, HeaderBinding header, fr.selleren.atv.ui.views.VerticalGrid grid) {
        this.root = root;
        this.title = title;
        this.hint = hint;
        this.header = header;
        this.grid = grid;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRootTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching is done afterwards only on request.
        View view = inflater.inflate(R.layout.fragment_root_tv, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentRootTvBinding bind(View view) {
        com.google.android.material.textview.MaterialTextView title = view.findViewById(R.id.title);
        com.google.android.material.imageview.ShapeableImageView hint = view.findViewById(R.id.hint);
        // Unlike the plain lookups, a missing header id does not leave null. HeaderBinding.bind
        // then calls findViewById on null and throws NullPointerException, and a header that is
        // not a LinearLayout throws ClassCastException.
        HeaderBinding header = HeaderBinding.bind(view.findViewById(R.id.header));
        fr.selleren.atv.ui.views.VerticalGrid grid = view.findViewById(R.id.grid);
        // The root must be a FocusSearchConstraintLayout, or this cast throws.
        return new FragmentRootTvBinding((fr.selleren.atv.ui.views.FocusSearchConstraintLayout) view, title, hint, header, grid);
    }
}

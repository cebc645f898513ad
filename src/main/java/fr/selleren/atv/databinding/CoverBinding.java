/*
 * Holds the views of the cover layout. inflate creates the layout and hands it to bind, which
 * looks up the image, the overlay, the shade and the page container under the FrameLayout root.
 * Callers reach the views through the public fields.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import com.olympusoft.iptvFLUTV.R;

/** Binding of cover.xml. */
public final class CoverBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView coverImage;
    public final AppCompatImageView coverOverlay;
    public final View coverShade;
    public final FrameLayout pageContainer;

    private CoverBinding(FrameLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no view with that id, so any of these
        // fields can be null.
        coverImage = root.findViewById(R.id.cover_image);
        coverOverlay = root.findViewById(R.id.cover_overlay);
        coverShade = root.findViewById(R.id.cover_shade);
        pageContainer = root.findViewById(R.id.page_container);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static CoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still gives the view the parent's layout params.
        // The view is added only when the caller asks, and the parent must then be non-null.
        View view = inflater.inflate(R.layout.cover, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CoverBinding bind(View view) {
        // The cast throws ClassCastException unless the view's root is a FrameLayout.
        return new CoverBinding((FrameLayout) view);
    }
}

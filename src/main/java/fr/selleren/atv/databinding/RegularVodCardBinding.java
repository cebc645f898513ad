/*
 * Binds a film or series card: a MaterialCardView root holding a poster image and a name text. The
 * poster and name ids are the same as in RankedVodCardBinding, which adds only the rank. bind
 * resolves both children and casts the root.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/regular_vod_card.xml. A film or series card. */
public final class RegularVodCardBinding implements ViewBinding {
    public final com.google.android.material.card.MaterialCardView root;
    public final com.google.android.material.imageview.ShapeableImageView poster;
    public final com.google.android.material.textview.MaterialTextView name;

    private RegularVodCardBinding(com.google.android.material.card.MaterialCardView root, com.google.android.material.imageview.ShapeableImageView poster, com.google.android.material.textview.MaterialTextView name) {
        this.root = root;
        this.poster = poster;
        this.name = name;
    }

    /**
     * Returns View even though root is a MaterialCardView.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static RegularVodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation, then an optional addView that needs a non-null parent.
        View view = inflater.inflate(R.layout.regular_vod_card, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RegularVodCardBinding bind(View view) {
        // A mismatched view class throws ClassCastException here, and a missing id leaves null.
        com.google.android.material.imageview.ShapeableImageView poster = view.findViewById(R.id.poster);
        com.google.android.material.textview.MaterialTextView name = view.findViewById(R.id.name);
        // A root that is not a MaterialCardView fails with ClassCastException.
        return new RegularVodCardBinding((com.google.android.material.card.MaterialCardView) view, poster, name);
    }
}

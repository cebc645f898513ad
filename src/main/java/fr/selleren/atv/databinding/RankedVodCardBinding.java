/*
 * Binds a poster card that also shows a rank: a MaterialCardView root holding a rank text, a
 * poster image and a name. bind looks up the three children, casts the root and passes all of them
 * to the constructor. inflate builds the tree and delegates to bind.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/ranked_vod_card.xml. A film or series card with its rank in the row. */
public final class RankedVodCardBinding implements ViewBinding {
    public final com.google.android.material.card.MaterialCardView root;
    /**
     * A text view, so the rank appears as whatever text the caller sets.
     */
    public final com.google.android.material.textview.MaterialTextView rank;
    public final com.google.android.material.imageview.ShapeableImageView poster;
    public final com.google.android.material.textview.MaterialTextView name;

    private RankedVodCardBinding(com.google.android.material.card.MaterialCardView root, com.google.android.material.textview.MaterialTextView rank, com.google.android.material.imageview.ShapeableImageView poster, com.google.android.material.textview.MaterialTextView name) {
        this.root = root;
        this.rank = rank;
        this.poster = poster;
        this.name = name;
    }

    /**
     * Returns View although root is a MaterialCardView.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static RankedVodCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached to parent only when attachToParent is true, which then
        // requires a non-null parent.
        View view = inflater.inflate(R.layout.ranked_vod_card, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RankedVodCardBinding bind(View view) {
        // Generic lookups: a view of another class throws ClassCastException at assignment, and an
        // absent id stores null.
        com.google.android.material.textview.MaterialTextView rank = view.findViewById(R.id.rank);
        com.google.android.material.imageview.ShapeableImageView poster = view.findViewById(R.id.poster);
        com.google.android.material.textview.MaterialTextView name = view.findViewById(R.id.name);
        // The root must be a MaterialCardView, or this cast throws.
        return new RankedVodCardBinding((com.google.android.material.card.MaterialCardView) view, rank, poster, name);
    }
}

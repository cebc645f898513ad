/*
 * Binds a card-shaped button that holds a leading image, a title, a subtitle and a trailing image.
 * bind looks up the four children and casts the inflated root to a MaterialCardView. It passes
 * that one object both as root and as button, so the two fields always refer to the same view.
 * inflate only builds the tree and delegates to bind.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/elevated_button.xml. A button card: leading image, title, subtitle, trailing image. */
public final class ElevatedButtonBinding implements ViewBinding {
    public final com.google.android.material.card.MaterialCardView root;
    /**
     * Same object as root: a listener or state set through either field applies to the one card.
     */
    public final com.google.android.material.card.MaterialCardView button;
    public final androidx.appcompat.widget.AppCompatImageView leadingImage;
    public final com.google.android.material.textview.MaterialTextView title;
    public final com.google.android.material.textview.MaterialTextView subtitle;
    public final androidx.appcompat.widget.AppCompatImageView trailingImage;

    private ElevatedButtonBinding(com.google.android.material.card.MaterialCardView root, com.google.android.material.card.MaterialCardView button, androidx.appcompat.widget.AppCompatImageView leadingImage, com.google.android.material.textview.MaterialTextView title, com.google.android.material.textview.MaterialTextView subtitle, androidx.appcompat.widget.AppCompatImageView trailingImage) {
        this.root = root;
        this.button = button;
        this.leadingImage = leadingImage;
        this.title = title;
        this.subtitle = subtitle;
        this.trailingImage = trailingImage;
    }

    /**
     * Declared as returning View although the field is a MaterialCardView; callers that need card
     * methods read root or button instead.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static ElevatedButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is created detached and added to parent afterwards only when attachToParent is
        // true; a null parent with true throws NullPointerException.
        View view = inflater.inflate(R.layout.elevated_button, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ElevatedButtonBinding bind(View view) {
        // Each local is assigned through the generic findViewById. A view of another class throws
        // ClassCastException at this assignment, while an absent id leaves null.
        androidx.appcompat.widget.AppCompatImageView leadingImage = view.findViewById(R.id.leading_image);
        com.google.android.material.textview.MaterialTextView title = view.findViewById(R.id.title);
        com.google.android.material.textview.MaterialTextView subtitle = view.findViewById(R.id.subtitle);
        androidx.appcompat.widget.AppCompatImageView trailingImage = view.findViewById(R.id.trailing_image);
        // Both casts check the same root, so a root that is not a MaterialCardView fails once
        // here, before any field is stored.
        return new ElevatedButtonBinding((com.google.android.material.card.MaterialCardView) view, (com.google.android.material.card.MaterialCardView) view, leadingImage, title, subtitle, trailingImage);
    }
}

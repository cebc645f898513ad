/*
 * Gives typed access to the profile avatar layout: a FrameLayout root with an avatar ImageView and
 * a plain View used as the focus indicator. inflate creates it and can add it to a parent; bind
 * wraps an existing view.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/view_avatar.xml. The profile avatar: its image and focus indicator. */
public final class ViewAvatarBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.ImageView avatarImage;
    public final android.view.View focusIndicator;

    private ViewAvatarBinding(android.widget.FrameLayout root, android.widget.ImageView avatarImage, android.view.View focusIndicator) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.focusIndicator = focusIndicator;
    }

    /**
     * The return type is View although the field is typed FrameLayout; callers that need the
     * layout methods use root.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The view is added by hand after inflation, and only when attachToParent is true; the parent
     * also supplies its layout params.
     */
    public static ViewAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_avatar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static ViewAvatarBinding bind(View view) {
        // The child lookups come before the root cast, so a root that is not a FrameLayout fails
        // only at the constructor call.
        android.widget.ImageView avatarImage = view.findViewById(R.id.avatar_image);
        android.view.View focusIndicator = view.findViewById(R.id.focus_indicator);
        return new ViewAvatarBinding((android.widget.FrameLayout) view, avatarImage, focusIndicator);
    }
}

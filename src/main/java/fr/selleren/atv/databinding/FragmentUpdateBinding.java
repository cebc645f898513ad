/*
 * Typed references for an update prompt: a title, a message, a progress bar, and dismiss and
 * update buttons under a LinearLayout root. bind casts the root, and the constructor looks up
 * every child by id.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/fragment_update. */
public final class FragmentUpdateBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView message;
    public final ProgressBar progress;
    public final MaterialButton dismissButton;
    public final MaterialButton updateButton;

    private FragmentUpdateBinding(LinearLayout root) {
        this.root = root;
        // Each lookup searches root's subtree. A missing id stores null, and a view of another
        // class throws ClassCastException.
        this.title = root.findViewById(R.id.title);
        this.message = root.findViewById(R.id.message);
        this.progress = root.findViewById(R.id.progress);
        this.dismissButton = root.findViewById(R.id.dismiss_button);
        this.updateButton = root.findViewById(R.id.update_button);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Created detached, so parent lends only layout parameters unless attachToParent adds it.
        View view = inflater.inflate(R.layout.fragment_update, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentUpdateBinding bind(View view) {
        // A non-LinearLayout root throws ClassCastException here.
        return new FragmentUpdateBinding((LinearLayout) view);
    }
}

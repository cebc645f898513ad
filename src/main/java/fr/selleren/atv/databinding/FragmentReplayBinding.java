/*
 * Typed view references for the Replay section: a header, a filter button, a message text and a
 * grid under a LinearLayout root. bind only casts the root, and the constructor looks up each
 * child by id.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.olympusoft.iptvFLUTV.R;
import fr.selleren.atv.ui.views.VerticalGrid;

/** Binding of fragment_replay.xml: the Replay section. */
public final class FragmentReplayBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout header;
    public final MaterialButton filterButton;
    public final TextView message;
    public final VerticalGrid grid;

    private FragmentReplayBinding(LinearLayout root) {
        this.root = root;
        // Each id is searched across root's subtree. A missing one leaves null, and a view of
        // another class throws ClassCastException.
        header = root.findViewById(R.id.header);
        filterButton = root.findViewById(R.id.filter_button);
        message = root.findViewById(R.id.message);
        grid = root.findViewById(R.id.grid);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentReplayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation, then an optional addView that requires a non-null parent.
        View view = inflater.inflate(R.layout.fragment_replay, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentReplayBinding bind(View view) {
        // A root of any class other than LinearLayout fails here with ClassCastException.
        return new FragmentReplayBinding((LinearLayout) view);
    }
}

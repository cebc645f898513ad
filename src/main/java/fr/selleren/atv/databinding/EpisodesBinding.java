/*
 * Gives typed access to the episodes panel: a headers grid and an episodes grid under one
 * LinearLayout root. Unlike binders that resolve children in bind, here bind only casts the root
 * and the constructor performs the id lookups.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import androidx.leanback.widget.VerticalGridView;
import fr.selleren.atv.ui.views.VerticalGrid;
import com.olympusoft.iptvFLUTV.R;

/** Binding of episodes.xml. */
public final class EpisodesBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout episodesPanel;
    public final VerticalGridView headersGrid;
    public final VerticalGrid episodesGrid;

    private EpisodesBinding(LinearLayout root) {
        this.root = root;
        // Another name for root, not a separate child view.
        episodesPanel = root;
        // findViewById searches root's whole subtree; an absent id leaves the field null instead
        // of failing.
        headersGrid = root.findViewById(R.id.headers_grid);
        episodesGrid = root.findViewById(R.id.episodes_grid);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static EpisodesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.episodes, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static EpisodesBinding bind(View view) {
        return new EpisodesBinding((LinearLayout) view);
    }
}

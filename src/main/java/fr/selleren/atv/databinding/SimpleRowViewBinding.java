/*
 * Gives typed access to a row of cards: a LinearLayout root, a Material title text and a
 * HorizontalGrid. inflate creates the layout and can add it to a parent; bind wraps an inflated
 * view. Both lead to the same private constructor.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/simple_row_view.xml. A row of cards: its title and its grid. */
public final class SimpleRowViewBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.textview.MaterialTextView rowTitle;
    public final fr.selleren.atv.ui.views.HorizontalGrid grid;

    private SimpleRowViewBinding(android.widget.LinearLayout root, com.google.android.material.textview.MaterialTextView rowTitle, fr.selleren.atv.ui.views.HorizontalGrid grid) {
        this.root = root;
        this.rowTitle = rowTitle;
        this.grid = grid;
    }

    /**
     * The return type is View although the field is a LinearLayout; a caller that needs the
     * LinearLayout reads root directly.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Attachment is done by addView after inflation, and only when attachToParent is true; the
     * parent is still passed so the view gets its layout params.
     */
    public static SimpleRowViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.simple_row_view, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static SimpleRowViewBinding bind(View view) {
        // The generic findViewById infers the field type from the assignment; a view with this id
        // but of another class fails here with a cast error.
        com.google.android.material.textview.MaterialTextView rowTitle = view.findViewById(R.id.row_title);
        fr.selleren.atv.ui.views.HorizontalGrid grid = view.findViewById(R.id.grid);
        return new SimpleRowViewBinding((android.widget.LinearLayout) view, rowTitle, grid);
    }
}

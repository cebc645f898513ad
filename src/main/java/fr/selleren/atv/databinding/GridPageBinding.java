/*
 * Binds a page made of a title text and a VerticalGrid under a LinearLayout root. bind resolves
 * both children by id, and the constructor stores them.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;
import fr.selleren.atv.ui.views.VerticalGrid;

/** The views of layout/grid_page.xml. */
public final class GridPageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final VerticalGrid grid;

    private GridPageBinding(LinearLayout root, TextView title, VerticalGrid grid) {
        this.root = root;
        this.title = title;
        this.grid = grid;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GridPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the next line attaches it only when asked, and then parent must not
        // be null.
        View view = inflater.inflate(R.layout.grid_page, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static GridPageBinding bind(View view) {
        // Casting null is allowed, so a missing id leaves null. A view of another class throws
        // ClassCastException.
        return new GridPageBinding((LinearLayout) view, (TextView) view.findViewById(R.id.title), (VerticalGrid) view.findViewById(R.id.grid));
    }
}

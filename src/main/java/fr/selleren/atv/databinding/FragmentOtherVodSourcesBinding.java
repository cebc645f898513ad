/*
 * Binds a dialog made of a title, a list grid and a close button that is the custom ElevatedButton
 * view. bind resolves the three children first, then casts the root and passes everything to the
 * private constructor, which only stores them.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/fragment_other_vod_sources.xml. The item list dialog: title, list and close button. */
public final class FragmentOtherVodSourcesBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.textview.MaterialTextView dialogTitle;
    public final fr.selleren.atv.ui.views.VerticalGrid list;
    /**
     * A view of the custom ElevatedButton class, not an ElevatedButtonBinding, so its inner views
     * are reached through that class.
     */
    public final fr.selleren.atv.ui.views.ElevatedButton close;

    private FragmentOtherVodSourcesBinding(android.widget.LinearLayout root, com.google.android.material.textview.MaterialTextView dialogTitle, fr.selleren.atv.ui.views.VerticalGrid list, fr.selleren.atv.ui.views.ElevatedButton close) {
        this.root = root;
        this.dialogTitle = dialogTitle;
        this.list = list;
        this.close = close;
    }

    /**
     * Returns View even though root is a LinearLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentOtherVodSourcesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the next line attaches only on request, and needs a non-null
        // parent then.
        View view = inflater.inflate(R.layout.fragment_other_vod_sources, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentOtherVodSourcesBinding bind(View view) {
        // Generic lookups: a wrong view class throws ClassCastException at assignment, and a
        // missing id stores null.
        com.google.android.material.textview.MaterialTextView dialogTitle = view.findViewById(R.id.dialog_title);
        fr.selleren.atv.ui.views.VerticalGrid list = view.findViewById(R.id.list);
        fr.selleren.atv.ui.views.ElevatedButton close = view.findViewById(R.id.close);
        return new FragmentOtherVodSourcesBinding((android.widget.LinearLayout) view, dialogTitle, list, close);
    }
}

/*
 * Binds the details header: a LinearLayout holding name, info and description texts. It works on
 * its own through inflate, and also nested: FragmentRootTvBinding passes the header view it found
 * in its own layout to bind.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** View binding of layout/view_header.xml. The details header of the browse screen. */
public final class HeaderBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.textview.MaterialTextView headerName;
    public final com.google.android.material.textview.MaterialTextView headerInfo;
    public final com.google.android.material.textview.MaterialTextView headerDescription;

    private HeaderBinding(android.widget.LinearLayout root, com.google.android.material.textview.MaterialTextView headerName, com.google.android.material.textview.MaterialTextView headerInfo, com.google.android.material.textview.MaterialTextView headerDescription) {
        this.root = root;
        this.headerName = headerName;
        this.headerInfo = headerInfo;
        this.headerDescription = headerDescription;
    }

    /**
     * Returns View though root is a LinearLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation with an optional addView that needs a non-null parent.
        View view = inflater.inflate(R.layout.view_header, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The view must not be null, since its findViewById is called first. A null view throws
     * NullPointerException before any cast.
     */
    public static HeaderBinding bind(View view) {
        // Generic lookups: a wrong class throws ClassCastException at assignment, and an absent id
        // stores null.
        com.google.android.material.textview.MaterialTextView headerName = view.findViewById(R.id.header_name);
        com.google.android.material.textview.MaterialTextView headerInfo = view.findViewById(R.id.header_info);
        com.google.android.material.textview.MaterialTextView headerDescription = view.findViewById(R.id.header_description);
        return new HeaderBinding((android.widget.LinearLayout) view, headerName, headerInfo, headerDescription);
    }
}

/*
 * Holds the views of the message dialog layout. bind finds the title, the message and the close
 * button under the LinearLayout root and passes them to the constructor, which stores them.
 * inflate creates the layout, optionally adds it to the parent, then binds it.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/dialog_message.xml. */
public final class DialogMessageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView message;
    public final TextView closeButton;

    private DialogMessageBinding(LinearLayout root, TextView title, TextView message, TextView closeButton) {
        this.root = root;
        this.title = title;
        this.message = message;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_message, parent, false);
        // Adding the view by hand is needed because the view was inflated unattached. parent must
        // not be null when attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static DialogMessageBinding bind(View view) {
        // Each lookup gives null when its id is missing from the layout. The root cast throws
        // ClassCastException unless the view is a LinearLayout.
        return new DialogMessageBinding((LinearLayout) view, (TextView) view.findViewById(R.id.title), (TextView) view.findViewById(R.id.message), (TextView) view.findViewById(R.id.close_button));
    }
}

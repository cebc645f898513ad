/*
 * Gives typed references to the views of the value-entry dialog: a title, an editable value field
 * and two text buttons under a LinearLayout root. inflate builds the view tree and hands it to
 * bind. bind casts the root and resolves each child once, and the constructor only stores them.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;

/** The views of layout/dialog_value.xml. */
public final class DialogValueBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final EditText value;
    public final TextView closeButton;
    public final TextView actionButton;

    private DialogValueBinding(LinearLayout root, TextView title, EditText value, TextView closeButton, TextView actionButton) {
        this.root = root;
        this.title = title;
        this.value = value;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent still supplies the layout
        // parameters. Attaching happens on the next line only when asked, and then parent must not
        // be null.
        View view = inflater.inflate(R.layout.dialog_value, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static DialogValueBinding bind(View view) {
        // A missing id leaves its field null, and a view of another class throws
        // ClassCastException here, before the binding exists.
        return new DialogValueBinding((LinearLayout) view, (TextView) view.findViewById(R.id.title), (EditText) view.findViewById(R.id.value), (TextView) view.findViewById(R.id.close_button), (TextView) view.findViewById(R.id.action_button));
    }
}

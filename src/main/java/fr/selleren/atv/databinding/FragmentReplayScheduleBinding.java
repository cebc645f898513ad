/*
 * Typed references for a channel's catch-up schedule: a dates grid, a message text and a
 * programmes grid under a LinearLayout root. bind casts the root, and the constructor resolves the
 * three children once.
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

/** Binding of fragment_replay_schedule.xml: a channel's catch-up days and programmes. */
public final class FragmentReplayScheduleBinding implements ViewBinding {
    public final LinearLayout root;
    public final VerticalGrid datesGrid;
    public final TextView message;
    public final VerticalGrid programmesGrid;

    private FragmentReplayScheduleBinding(LinearLayout root) {
        this.root = root;
        // Lookups scan root's subtree. An absent id leaves null, while an unexpected class throws
        // ClassCastException.
        datesGrid = root.findViewById(R.id.dates_grid);
        message = root.findViewById(R.id.message);
        programmesGrid = root.findViewById(R.id.programmes_grid);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentReplayScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_replay_schedule, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentReplayScheduleBinding bind(View view) {
        // Fails with ClassCastException if the root is not a LinearLayout.
        return new FragmentReplayScheduleBinding((LinearLayout) view);
    }
}

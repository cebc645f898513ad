/*
 * Gives typed fields for the Live TV bottom pane: channel and programme text, live and catch-up
 * badges, times, an action row with a play/pause button, and a slider with its wrapper. bind casts
 * the root to LinearLayout, and the constructor resolves all ten children by id in one pass. Every
 * field is then final and never changes.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;
import fr.selleren.atv.ui.views.VodSlider;

/** Binding of fragment_bottom_pane.xml: the Live TV bottom pane. */
public final class FragmentBottomPaneBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout info;
    public final TextView channelText;
    public final TextView programmeText;
    public final TextView liveBadge;
    public final TextView catchupBadge;
    public final TextView timesText;
    public final LinearLayout actions;
    public final Button playPauseButton;
    public final FrameLayout sliderWrapper;
    public final VodSlider slider;

    private FragmentBottomPaneBinding(LinearLayout root) {
        this.root = root;
        // Each lookup searches root's whole subtree. An absent id yields null, and a view of an
        // unexpected class throws ClassCastException at its assignment.
        info = root.findViewById(R.id.info);
        channelText = root.findViewById(R.id.channel_text);
        programmeText = root.findViewById(R.id.programme_text);
        liveBadge = root.findViewById(R.id.live_badge);
        catchupBadge = root.findViewById(R.id.catchup_badge);
        timesText = root.findViewById(R.id.times_text);
        actions = root.findViewById(R.id.actions);
        playPauseButton = root.findViewById(R.id.play_pause_button);
        sliderWrapper = root.findViewById(R.id.slider_wrapper);
        slider = root.findViewById(R.id.slider);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentBottomPaneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent only lends layout parameters unless attachToParent adds the
        // view below.
        View view = inflater.inflate(R.layout.fragment_bottom_pane, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentBottomPaneBinding bind(View view) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new FragmentBottomPaneBinding((LinearLayout) view);
    }
}

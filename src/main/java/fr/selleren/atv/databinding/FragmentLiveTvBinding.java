/*
 * Collects the views of the Live TV screen: the video player view, a focus target, the channel
 * panel with its message and grid, and a container for the bottom pane fragment. bind casts the
 * FrameLayout root, and the constructor resolves the six children by id.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.olympusoft.iptvFLUTV.R;
import fr.selleren.atv.ui.views.VerticalGrid;
import player.VideoPlayerView;

/** Binding of fragment_live_tv.xml: the Live TV section. */
public final class FragmentLiveTvBinding implements ViewBinding {
    public final FrameLayout root;
    public final VideoPlayerView playerView;
    public final View focusTarget;
    public final FrameLayout channelPanel;
    public final TextView channelsMessage;
    public final VerticalGrid channels;
    /**
     * Only the container view; this binding has no fields for the views inside whatever fragment
     * it hosts.
     */
    public final FragmentContainerView bottomPane;

    private FragmentLiveTvBinding(FrameLayout root) {
        this.root = root;
        // Lookups run over root's subtree; a missing id leaves null, and a wrong class throws
        // ClassCastException.
        playerView = root.findViewById(R.id.player_view);
        focusTarget = root.findViewById(R.id.focus_target);
        channelPanel = root.findViewById(R.id.channel_panel);
        channelsMessage = root.findViewById(R.id.channels_message);
        channels = root.findViewById(R.id.channels);
        bottomPane = root.findViewById(R.id.bottom_pane);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentLiveTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Created detached, then added to parent only when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_live_tv, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FragmentLiveTvBinding bind(View view) {
        return new FragmentLiveTvBinding((FrameLayout) view);
    }
}

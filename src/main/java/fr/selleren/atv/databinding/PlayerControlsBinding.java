/*
 * Gathers the views of the player screen shared by the VOD and catch-up players. These are the
 * video view, a focus target, subtitle and error texts, the controls row with its buttons, slider
 * and time texts, and an option panel with label and grid. bind casts the root to
 * KeyInterceptLayout, and the constructor resolves all twenty children by id in one pass.
 */
package fr.selleren.atv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.olympusoft.iptvFLUTV.R;
import fr.selleren.atv.ui.views.VerticalGrid;
import fr.selleren.atv.ui.views.VodSlider;
import input.KeyInterceptLayout;
import player.VideoPlayerView;

/** Binding of player_controls.xml: the one player screen of the VOD and catch-up players. */
public final class PlayerControlsBinding implements ViewBinding {
    /**
     * getRoot returns this exact type, so callers receive the KeyInterceptLayout without casting.
     */
    public final KeyInterceptLayout root;
    public final VideoPlayerView playerView;
    public final View focusTarget;
    public final LinearLayout subtitleContainer;
    public final TextView subtitleText;
    public final TextView errorText;
    public final LinearLayout controls;
    public final TextView titleText;
    public final TextView episodeInfo;
    public final MaterialButton playButton;
    /** Restart and Stop: shown by the catch-up player only. */
    public final MaterialButton restartButton;
    public final MaterialButton stopButton;
    public final TextView positionText;
    public final VodSlider slider;
    public final TextView durationText;
    public final MaterialButton subtitlesButton;
    public final MaterialButton audioButton;
    public final MaterialButton aspectRatioButton;
    public final LinearLayout optionPanel;
    public final TextView optionLabel;
    /**
     * Despite the focus name, this is a VerticalGrid found by id option_panel_focus.
     */
    public final VerticalGrid optionPanelFocus;

    private PlayerControlsBinding(KeyInterceptLayout root) {
        this.root = root;
        // Each lookup searches the whole subtree of root. An absent id leaves null, and a view of
        // an unexpected class throws ClassCastException at its assignment.
        playerView = root.findViewById(R.id.player_view);
        focusTarget = root.findViewById(R.id.focus_target);
        subtitleContainer = root.findViewById(R.id.subtitle_container);
        subtitleText = root.findViewById(R.id.subtitle_text);
        errorText = root.findViewById(R.id.error_text);
        controls = root.findViewById(R.id.controls);
        titleText = root.findViewById(R.id.title_text);
        episodeInfo = root.findViewById(R.id.episode_info);
        playButton = root.findViewById(R.id.play_button);
        restartButton = root.findViewById(R.id.restart_button);
        stopButton = root.findViewById(R.id.stop_button);
        positionText = root.findViewById(R.id.position_text);
        slider = root.findViewById(R.id.slider);
        durationText = root.findViewById(R.id.duration_text);
        subtitlesButton = root.findViewById(R.id.subtitles_button);
        audioButton = root.findViewById(R.id.audio_button);
        aspectRatioButton = root.findViewById(R.id.aspect_ratio_button);
        optionPanel = root.findViewById(R.id.option_panel);
        optionLabel = root.findViewById(R.id.option_label);
        optionPanelFocus = root.findViewById(R.id.option_panel_focus);
    }

    /**
     * Narrows the ViewBinding return type to KeyInterceptLayout.
     */
    @Override
    public KeyInterceptLayout getRoot() {
        return root;
    }

    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Created detached, so parent only supplies layout parameters unless attachToParent adds
        // it.
        View view = inflater.inflate(R.layout.player_controls, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static PlayerControlsBinding bind(View view) {
        // Fails with ClassCastException if the root is not a KeyInterceptLayout.
        return new PlayerControlsBinding((KeyInterceptLayout) view);
    }
}

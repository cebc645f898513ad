/*
 * Applies one state of the player's option menu to the controls view. It outlines whichever of the
 * audio, subtitles or aspect-ratio buttons matches $mode and clears the other two, sets the option
 * label to $text, shows or hides the option panel, then moves focus either to the panel's focus
 * view or back to the play button. The binding is re-read before each step, and each step is
 * skipped on its own when its binding or view is null.
 */
package vod.details;

import android.view.View;
import android.widget.TextView;

import fr.selleren.atv.databinding.PlayerControlsBinding;
import com.google.android.material.button.MaterialButton;
import controls.ControlTab;
import resume.ResumeHandle;
import coroutine.SuspendBlock;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import model.RuntimeChecks;

public final class OptionButtonsUpdate extends SuspendBlock implements Function2 {
    /**
     * The menu whose button gets the outline; a value matching none of the three buttons leaves
     * all three at stroke width 0.
     */
    public final ControlTab $mode;
    public final VodPlayerFragment fragment;
    public final String $text;
    public final boolean $visible;
    /**
     * True sends focus into the option panel; false returns it to the play button.
     */
    public final boolean $withFocus;

    public OptionButtonsUpdate(VodPlayerFragment vodPlayerFragment, ControlTab playerMenu, String str, boolean z, boolean z10, ResumeHandle continuation2) {
        super(2, continuation2);
        this.fragment = vodPlayerFragment;
        this.$mode = playerMenu;
        this.$text = str;
        this.$visible = z;
        this.$withFocus = z10;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation2) {
        return new OptionButtonsUpdate(this.fragment, this.$mode, this.$text, this.$visible, this.$withFocus, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OptionButtonsUpdate) create(obj, ResumeHandle.of(obj2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        View focusView;
        MaterialButton aspectRatioButton;
        MaterialButton subtitlesButton;
        MaterialButton audioButton;
        RuntimeChecks.throwOnFailure(obj);
        PlayerControlsBinding binding = (PlayerControlsBinding) this.fragment.binding;
        if (binding != null && (audioButton = binding.audioButton) != null) {
            // MaterialButton stroke width is in pixels. Example: $mode Subtitles gives audio 0,
            // subtitles 4 and aspect ratio 0.
            audioButton.setStrokeWidth(this.$mode == ControlTab.Audio ? 4 : 0);
        }
        PlayerControlsBinding binding2 = (PlayerControlsBinding) this.fragment.binding;
        if (binding2 != null && (subtitlesButton = binding2.subtitlesButton) != null) {
            subtitlesButton.setStrokeWidth(this.$mode == ControlTab.Subtitles ? 4 : 0);
        }
        PlayerControlsBinding binding3 = (PlayerControlsBinding) this.fragment.binding;
        if (binding3 != null && (aspectRatioButton = binding3.aspectRatioButton) != null) {
            aspectRatioButton.setStrokeWidth(this.$mode == ControlTab.AspectRatio ? 4 : 0);
        }
        PlayerControlsBinding binding4 = (PlayerControlsBinding) this.fragment.binding;
        TextView textView = binding4 != null ? binding4.optionLabel : null;
        if (textView != null) {
            textView.setText(this.$text);
        }
        PlayerControlsBinding binding5 = (PlayerControlsBinding) this.fragment.binding;
        View optionPanel = binding5 != null ? binding5.optionPanel : null;
        if (optionPanel != null) {
            // View.VISIBLE is 0 and View.GONE is 8, so a hidden panel takes no layout space.
            optionPanel.setVisibility(this.$visible ? 0 : 8);
        }
        // Visibility is set before focus moves because Android gives focus only to visible views;
        // a focus view inside the panel can take focus only once the panel is shown.
        if (this.$withFocus) {
            PlayerControlsBinding binding6 = (PlayerControlsBinding) this.fragment.binding;
            if (binding6 != null && (focusView = binding6.optionPanelFocus) != null) {
                focusView.requestFocus();
            }
        } else {
            PlayerControlsBinding binding7 = (PlayerControlsBinding) this.fragment.binding;
            if (binding7 != null) {
                View controlsFocus = binding7.playButton;
                if (controlsFocus != null) {
                    controlsFocus.requestFocus();
                }
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * A suspend lambda that draws the control-tab state onto the player controls. The audio, subtitles
 * and aspect-ratio buttons get a stroke of 4 when their tab is the selected one and 0 otherwise.
 * It then sets the option label, shows or hides the option panel, and moves focus. Focus goes to
 * the option panel's focus view when focusFirst is set, and to the play button otherwise. Every
 * view is read from the fragment's binding at that moment and skipped if the binding or the view
 * is null, so each step stands on its own.
 */
package app.catchup.player;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import common.Support;

import controls.ControlTab;

import kotlin.coroutines.Continuation;

import fr.selleren.atv.databinding.PlayerControlsBinding;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lambdas.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import ui.BaseCatchupFragment;

public final class TabSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupPlayerFragment fragment;
    /**
     * Chooses where focus lands after the update, and false sends it to the play button.
     */
    public final boolean focusFirst;
    public final String label;
    /**
     * At most one of the three buttons can match this tab, so at most one gets the stroke. A tab
     * matching none of them leaves all three at 0.
     */
    public final ControlTab selectedTab;
    public final boolean visible;

    public TabSelectionCoroutine(CatchupPlayerFragment catchupPlayerFragment, ControlTab controlTab, String label, boolean visible, boolean focusFirst, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchupPlayerFragment;
        this.selectedTab = controlTab;
        this.label = label;
        this.visible = visible;
        this.focusFirst = focusFirst;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TabSelectionCoroutine(this.fragment, this.selectedTab, this.label, this.visible, this.focusFirst, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TabSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Support.throwOnFailure(obj);
        BaseCatchupFragment baseCatchupFragment = this.fragment;
        PlayerControlsBinding catchupPlayerBinding = (PlayerControlsBinding) baseCatchupFragment.binding;
        View view = null;
        MaterialButton materialButton = catchupPlayerBinding != null ? catchupPlayerBinding.audioButton : null;
        ControlTab controlTab = this.selectedTab;
        // The selected tab's button gets a highlight stroke.
        if (materialButton != null) {
            // The 4 and 0 are passed straight to setStrokeWidth, which takes pixels, so the
            // highlight width does not scale with screen density.
            materialButton.setStrokeWidth(controlTab == ControlTab.Audio ? 4 : 0);
        }
        PlayerControlsBinding catchupPlayerBinding2 = (PlayerControlsBinding) baseCatchupFragment.binding;
        MaterialButton materialButton2 = catchupPlayerBinding2 != null ? catchupPlayerBinding2.subtitlesButton : null;
        if (materialButton2 != null) {
            int strokeWidth = 0;
            if (controlTab == ControlTab.Subtitles) {
                strokeWidth = 4;
            }
            materialButton2.setStrokeWidth(strokeWidth);
        }
        PlayerControlsBinding catchupPlayerBinding3 = (PlayerControlsBinding) baseCatchupFragment.binding;
        MaterialButton materialButton3 = catchupPlayerBinding3 != null ? catchupPlayerBinding3.aspectRatioButton : null;
        if (materialButton3 != null) {
            int strokeWidth2 = 0;
            if (controlTab == ControlTab.AspectRatio) {
                strokeWidth2 = 4;
            }
            materialButton3.setStrokeWidth(strokeWidth2);
        }
        PlayerControlsBinding catchupPlayerBinding4 = (PlayerControlsBinding) baseCatchupFragment.binding;
        TextView textView = catchupPlayerBinding4 != null ? catchupPlayerBinding4.optionLabel : null;
        if (textView != null) {
            // The label is set as given, even when the panel is about to be hidden.
            textView.setText(this.label);
        }
        PlayerControlsBinding catchupPlayerBinding5 = (PlayerControlsBinding) baseCatchupFragment.binding;
        View contentView = null;
        if (catchupPlayerBinding5 != null) {
            contentView = catchupPlayerBinding5.optionPanel;
        }
        if (contentView != null) {
            // GONE, so a hidden tab takes no space.
            contentView.setVisibility(!this.visible ? View.GONE : View.VISIBLE);
        }
        // Focus is requested only after the panel's visibility is set, so a panel that was just
        // made visible can already take it.
        if (this.focusFirst) {
            PlayerControlsBinding catchupPlayerBinding6 = (PlayerControlsBinding) baseCatchupFragment.binding;
            if (catchupPlayerBinding6 != null) {
                view = catchupPlayerBinding6.optionPanelFocus;
            }
            if (view != null) {
                view.requestFocus();
            }
        } else {
            PlayerControlsBinding catchupPlayerBinding7 = (PlayerControlsBinding) baseCatchupFragment.binding;
            if (catchupPlayerBinding7 != null) {
                // With focusFirst false, the play button takes focus even when the panel was just
                // shown.
                view = catchupPlayerBinding7.playButton;
            }
            if (view != null) {
                view.requestFocus();
            }
        }
        return Unit.INSTANCE;
    }
}

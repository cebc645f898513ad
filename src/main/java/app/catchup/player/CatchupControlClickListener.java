/*
 * Routes a click on one of the catch-up player's control buttons to the fragment, with the action
 * number fixed at construction choosing the effect. Actions 0, 1 and 2 set the fragment's tab
 * state to Subtitles, AspectRatio and Audio. Action 3 restarts playback, and action 4 stops the
 * session and then tells the fragment. Any other value sets controlsVisible to true.
 */
package app.catchup.player;

import android.view.View;

import controls.ControlTab;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import playback.PlaybackSession;

import player.PlayerController;

public final class CatchupControlClickListener implements View.OnClickListener {
    // Selects which control button this listener handles.
    public final int action;
    public final CatchupPlayerFragment fragment;

    public CatchupControlClickListener(CatchupPlayerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.fragment.tabState.setValue(ControlTab.Subtitles);
                break;
            case 1:
                this.fragment.tabState.setValue(ControlTab.AspectRatio);
                break;
            case 2:
                this.fragment.tabState.setValue(ControlTab.Audio);
                break;
            case 3:
                // Restarting needs a player controller, and with none the click does nothing.
                PlayerController controller = this.fragment.playerController;
                if (controller != null) {
                    controller.restart();
                    break;
                }
                break;
            case 4:
                PlayerController playerController = this.fragment.playerController;
                if (playerController != null) {
                    // Stopping needs both a controller and its session. onSessionStopped is called
                    // only after stop succeeds in being reached, so a click with no session
                    // changes nothing on the fragment.
                    PlaybackSession playbackSession = playerController.session;
                    if (playbackSession != null) {
                        playbackSession.stop();
                        this.fragment.onSessionStopped();
                        break;
                    }
                }
                break;
            // Any action outside 0 to 4, for example 5, lands here and only reveals the controls.
            default:
                this.fragment.controlsVisible.setValue(Boolean.TRUE);
                break;
        }
    }
}

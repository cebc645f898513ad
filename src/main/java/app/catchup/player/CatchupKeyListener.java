/*
 * Handles remote keys for the catch-up player through two paths that share the fragment's tabState
 * flow. As a KeyHandler, f shows the controls for any key and returns false, so the key is not
 * reported as handled. As the grid's unhandled-key listener, it steps tabState back and forth
 * through the ControlTab values with left and right, and reports every other key as unhandled.
 */
package app.catchup.player;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

import kotlin.collections.ArraysKt;

import controls.ControlTab;

import kotlinx.coroutines.flow.MutableStateFlow;

import fr.selleren.atv.scenes.catchup_player.CatchupPlayerFragment;

import input.KeyHandler;

public final class CatchupKeyListener implements BaseGridView.OnUnhandledKeyListener, KeyHandler {
    public final CatchupPlayerFragment fragment;

    public CatchupKeyListener(CatchupPlayerFragment catchupPlayerFragment) {
        this.fragment = catchupPlayerFragment;
    }

    @Override
    public final boolean f(KeyEvent event) {
        this.fragment.showControls();
        return false;
    }

    @Override
    public final boolean onUnhandledKey(KeyEvent event) {
        CatchupPlayerFragment catchupPlayerFragment = this.fragment;
        int keyCode = event.getKeyCode();
        ControlTab controlTab = null;
        ControlTab newTab = null;
        MutableStateFlow tabState = catchupPlayerFragment.tabState;
        // Left/right (handled on key up) move to the previous/next control tab.
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
            // Any key other than left or right is reported as not handled by returning false.
            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                return false;
            }
            // On ACTION_UP only, so the tab moves once per press. The matching key-down is
            // still consumed by returning true.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                ControlTab currentTab = (ControlTab) tabState.getValue();
                // The next tab is found by ordinal. On the last tab the index equals
                // values().length, so getOrNull gives null and the tab stays as it is.
                int index = currentTab.ordinal() + 1;
                ControlTab nextTab = (ControlTab) ArraysKt.getOrNull(ControlTab.values(), index);
                if (nextTab != null) {
                    tabState.setValue(nextTab);
                }
            }
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            ControlTab currentTab = (ControlTab) tabState.getValue();
            // On the first tab, at ordinal 0, no lookup is made and newTab stays null, so left
            // keeps the current tab and getOrNull never sees a negative index.
            if (currentTab.ordinal() != 0) {
                int index = currentTab.ordinal() - 1;
                newTab = (ControlTab) ArraysKt.getOrNull(ControlTab.values(), index);
            }
            controlTab = newTab;
            if (controlTab != null) {
                tabState.setValue(controlTab);
            }
        }
        // Like right, left returns true on both key down and key up, which consumes the whole
        // press.
        return true;
    }
}

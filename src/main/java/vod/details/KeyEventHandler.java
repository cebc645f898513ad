/*
 * Handles keys for the player's control menus and serves both as a KeyHandler and as a leanback
 * grid's unhandled-key listener. f only reports key activity to the view model and returns false,
 * which leaves the event to other handlers. onUnhandledKey steps the view model's selectedMenu
 * through ControlTab in declaration order on the left and right keys and stops at either end.
 */
package vod.details;

import android.view.KeyEvent;

import kotlin.collections.ArraysKt;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import input.KeyHandler;
import model.RuntimeChecks;
import controls.ControlTab;

public final class KeyEventHandler implements androidx.leanback.widget.BaseGridView.OnUnhandledKeyListener, KeyHandler {
    /**
     * The owning fragment; both methods reach its view model through it at call time.
     */
    public final VodPlayerFragment $tmp0;

    public KeyEventHandler(VodPlayerFragment vodPlayerFragment) {
        this.$tmp0 = vodPlayerFragment;
    }

    @Override // input.KeyHandler
    public final boolean f(KeyEvent keyEvent) {
        VodPlayerFragment vodPlayerFragment = this.$tmp0;
        RuntimeChecks.checkNotNullParameter(vodPlayerFragment, "owner");
        RuntimeChecks.checkNotNullParameter(keyEvent, "it");
        vodPlayerFragment.getViewModel().onKeyActivity();
        return false;
    }

    @Override // androidx.leanback.widget.BaseGridView.OnUnhandledKeyListener
    public final boolean onUnhandledKey(KeyEvent keyEvent) {
        VodPlayerFragment vodPlayerFragment = this.$tmp0;
        RuntimeChecks.checkNotNullParameter(vodPlayerFragment, "owner");
        RuntimeChecks.checkNotNullParameter(keyEvent, "it");
        int keyCode = keyEvent.getKeyCode();
        // Left and right are consumed on both key down and key up, so the grid never acts on them,
        // but only key up (action 1) changes the menu. Other keys return false.
        boolean handled = true;
        // DPAD left (21) and right (22) move to the previous or next menu on key up
        if (keyCode != 21) {
            if (keyCode != 22) {
                handled = false;
            } else if (keyEvent.getAction() == 1) {
                Enum current = (Enum) vodPlayerFragment.getViewModel().selectedMenu.getValue();
                ControlTab[] menus = ControlTab.values();
                // getOrNull returns null past the last tab, so pressing right on the final tab
                // leaves the selection unchanged.
                ControlTab next = (ControlTab) ArraysKt.getOrNull(menus, current.ordinal() + 1);
                if (next != null) {
                    vodPlayerFragment.getViewModel().selectedMenu.setValue(next);
                }
            }
        } else if (keyEvent.getAction() == 1) {
            Enum current = (Enum) vodPlayerFragment.getViewModel().selectedMenu.getValue();
            Enum previousEntry;
            // On the first tab there is no previous one, so the selection stays. Example: ordinal
            // 2 selects the tab at ordinal 1.
            if (current.ordinal() == 0) {
                previousEntry = null;
            } else {
                ControlTab[] menus = ControlTab.values();
                previousEntry = (Enum) ArraysKt.getOrNull(menus, current.ordinal() - 1);
            }
            ControlTab previous = (ControlTab) previousEntry;
            if (previous != null) {
                vodPlayerFragment.getViewModel().selectedMenu.setValue(previous);
            }
        }
        return handled;
    }
}

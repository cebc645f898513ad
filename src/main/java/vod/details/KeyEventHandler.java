package vod.details;

import android.view.KeyEvent;

import arrays.ArrayUtils;
import fr.selleren.atv.scenes.vod_details.VodPlayerFragment;
import input.KeyHandler;
import model.RuntimeChecks;
import properties.PropertyRef;

/**
 * Key handling for the player: any key counts as user activity, and left or right switch menus.
 */
public final class KeyEventHandler implements androidx.leanback.widget.g_2, KeyHandler {
    public final VodPlayerFragment $tmp0;

    public KeyEventHandler(VodPlayerFragment vodPlayerFragment) {
        this.$tmp0 = vodPlayerFragment;
    }

    @Override // androidx.leanback.widget.g_2
    public final boolean f(KeyEvent keyEvent) {
        PropertyRef[] propertyRefs = VodPlayerFragment.delegatedProperties;
        VodPlayerFragment vodPlayerFragment = this.$tmp0;
        RuntimeChecks.checkNotNullParameter(vodPlayerFragment, "this$0");
        RuntimeChecks.checkNotNullParameter(keyEvent, "it");
        // Returns false so the key still goes on to normal handling after activity is recorded.
        vodPlayerFragment.getViewModel().onKeyActivity();
        return false;
    }

    @Override // input.KeyHandler
    public final boolean handleKey(KeyEvent keyEvent) {
        PropertyRef[] propertyRefs = VodPlayerFragment.delegatedProperties;
        VodPlayerFragment vodPlayerFragment = this.$tmp0;
        RuntimeChecks.checkNotNullParameter(vodPlayerFragment, "this$0");
        RuntimeChecks.checkNotNullParameter(keyEvent, "it");
        int keyCode = keyEvent.getKeyCode();
        boolean handled = true;
        // DPAD left (21) and right (22) move to the previous or next menu on key up
        if (keyCode != 21) {
            if (keyCode != 22) {
                handled = false;
            } else if (keyEvent.getAction() == 1) {
                Enum current = (Enum) vodPlayerFragment.getViewModel().selectedMenu.getValue();
                PlayerMenu[] menus = PlayerMenu.values();
                // getOrNull returns null past the last menu, so right on the last menu stays where
                // it is.
                PlayerMenu next = (PlayerMenu) (Enum) ArrayUtils.getOrNull(current.ordinal() + 1, menus);
                if (next != null) {
                    vodPlayerFragment.getViewModel().selectedMenu.update(next);
                }
            }
        } else if (keyEvent.getAction() == 1) {
            Enum current = (Enum) vodPlayerFragment.getViewModel().selectedMenu.getValue();
            Enum previousEntry;
            // Ordinal 0 has no previous menu, so left on the first menu changes nothing.
            if (current.ordinal() == 0) {
                previousEntry = null;
            } else {
                PlayerMenu[] menus = PlayerMenu.values();
                previousEntry = (Enum) ArrayUtils.getOrNull(current.ordinal() - 1, menus);
            }
            PlayerMenu previous = (PlayerMenu) previousEntry;
            if (previous != null) {
                vodPlayerFragment.getViewModel().selectedMenu.update(previous);
            }
        }
        // Left and right are reported handled on down as well, so they do not also move focus.
        return handled;
    }
}

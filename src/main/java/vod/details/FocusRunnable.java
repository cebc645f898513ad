package vod.details;

import fr.selleren.atv.databinding.PlayerControlsBinding;

/**
 * Runnable that moves focus to the binding's focus target.
 */
public final class FocusRunnable implements Runnable {
    public final int $r8$classId;
    public final PlayerControlsBinding view;

    public FocusRunnable(PlayerControlsBinding binding, int i10) {
        this.$r8$classId = i10;
        this.view = binding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i10 = this.$r8$classId;
        PlayerControlsBinding binding = this.view;
        // Both branches do the same thing, so the id has no effect on behaviour.
        switch (i10) {
            case 0:
                binding.focusTarget.requestFocus();
                return;
            default:
                binding.focusTarget.requestFocus();
                return;
        }
    }
}

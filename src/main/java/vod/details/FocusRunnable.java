package vod.details;

import fr.selleren.atv.databinding.PlayerControlsBinding;

/**
 * Runnable that moves focus to the binding's focus target.
 */
public final class FocusRunnable implements Runnable {
    public final int variant;
    public final PlayerControlsBinding view;

    public FocusRunnable(PlayerControlsBinding binding, int variant) {
        this.variant = variant;
        this.view = binding;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        PlayerControlsBinding binding = this.view;
        // Both branches do the same thing, so the variant has no effect on behaviour.
        switch (variant) {
            case 0:
                binding.focusTarget.requestFocus();
                return;
            default:
                binding.focusTarget.requestFocus();
                return;
        }
    }
}

package app.settings.tasks;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;

/**
 * Click listener that calls onDone only when the negative button is pressed.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Function1 onDone;

    public DialogCancelListener(Function1 onDone) {
        this.onDone = onDone;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function1 function1 = this.onDone;
        RuntimeChecks.checkNotNullParameter(function1, "$onDone");
        // -2 is DialogInterface.BUTTON_NEGATIVE; other buttons are ignored.
        if (i == -2) {
            // The callback receives null, not the dialog or the button.
            function1.invoke(null);
        }
    }
}

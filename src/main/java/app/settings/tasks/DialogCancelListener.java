/*
 * Click listener for a dialog that calls the stored callback with a null argument when the
 * negative button is clicked.
 */
package app.settings.tasks;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import common.RuntimeChecks;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Function1 onDone;

    public DialogCancelListener(Function1 onDone) {
        this.onDone = onDone;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function1 function1 = this.onDone;
        RuntimeChecks.checkNotNullParameter(function1, "$onDone");
        // Other buttons are ignored.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // null is the only argument this listener ever passes to the callback.
            function1.invoke(null);
        }
    }
}

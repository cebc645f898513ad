package app.ui.dialog2

import android.view.KeyEvent

/** A key going down: the event that repeats while the key is held. */
val KeyEvent.isRepeatable: Boolean get() = action == KeyEvent.ACTION_DOWN

/** A key coming up: the event PreviousKeyListener hands on once its key went down before. */
val KeyEvent.isDispatchable: Boolean get() = action == KeyEvent.ACTION_UP

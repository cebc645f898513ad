/*
 * Hands each combined flag pair to runOnMain as a PairHandler for this fragment.
 */
package ui.livetv

import app.ui.dialog2.runOnMain

fun pairCollector(fragment: BottomPaneFragment): suspend (Pair<Boolean, Boolean>) -> Unit = { pair ->
    runOnMain(PairHandler(fragment, pair.first, pair.second, null))
}

package app.listeners

import android.content.DialogInterface

/**
 * Closes the dialog without doing anything.
 */
class DialogCancelListener(val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }
}

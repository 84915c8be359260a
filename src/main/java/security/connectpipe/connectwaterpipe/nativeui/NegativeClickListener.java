/*
 * Negative-button handler that runs the supplied callback when pressed; a null callback leaves the
 * press doing nothing beyond the dialog's own dismissal.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final DialogRunnable owner;
    private final Callback listener;

    NegativeClickListener(DialogRunnable owner, Callback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (this.listener != null) {
            this.listener.execute();
        }
    }
}

/*
 * Builds and shows an AlertDialog on the AdController's activity once posted to its handler.
 * Title, message, labels and callbacks are all captured at construction. Each button gets a
 * listener that runs its callback if one was given.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import android.app.AlertDialog;
import android.app.Dialog;

class DialogRunnable implements Runnable {
    final AdController owner;
    private final String title;
    private final String message;
    private final String positive;
    private final String neutral;
    private final String negative;
    private final Callback positiveListener;
    private final Callback neutralListener;
    private final Callback negativeListener;

    /**
     * Listener parameters come in positive, neutral, negative order, unlike the label parameters
     * before them.
     */
    DialogRunnable(AdController owner, String title, String message, String positive, String negative, String neutral, Callback positiveListener, Callback neutralListener, Callback negativeListener) {
        this.owner = owner;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.neutral = neutral;
        this.negative = negative;
        this.positiveListener = positiveListener;
        this.neutralListener = neutralListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setTitle(this.title).setMessage(this.message);

        builder.setPositiveButton(this.positive, new PositiveClickListener(this, this.positiveListener));

        // Positive and negative buttons are always added; the neutral one only when its label is
        // non-null, so a two-button dialog passes null.
        if (this.neutral != null) {
            builder.setNeutralButton(this.neutral, new NeutralClickListener(this, this.neutralListener));
        }

        builder.setNegativeButton(this.negative, new NegativeClickListener(this, this.negativeListener));

        Dialog dialog = builder.create();
        dialog.show();
    }
}

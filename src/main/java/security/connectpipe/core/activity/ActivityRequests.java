package security.connectpipe.core.activity;

import android.app.Activity;
import android.os.Handler;

public class ActivityRequests {
	/**
	 * The two request codes must differ so results can be told apart.
	 */
	final int requestCodePrimary = 5000;
	final int requestCodeSecondary = 5001;
	private final Activity activity;
	private final Handler handler;

	public ActivityRequests(Activity activity) {
		handler = new Handler(); // TODO will fail if called on background thread

		this.activity = activity;
	}
}

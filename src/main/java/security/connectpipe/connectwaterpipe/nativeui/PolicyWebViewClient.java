/*
 * WebView callbacks for the privacy page. When a page finishes loading, the activity's progress
 * dialog is dismissed. When loading fails, the error description appears in a short toast.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PolicyWebViewClient extends WebViewClient {
    private final Activity context;
    final CWaterPipePrivacyPolicyActivity policyActivity;

    PolicyWebViewClient(CWaterPipePrivacyPolicyActivity policyActivity, Activity context) {
        this.policyActivity = policyActivity;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.policyActivity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.context, description, Toast.LENGTH_SHORT).show();
    }
}

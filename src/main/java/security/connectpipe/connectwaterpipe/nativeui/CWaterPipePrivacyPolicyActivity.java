/*
 * Full-screen, screen-on activity that shows the privacy policy in a WebView behind a cancellable
 * progress dialog. When a network is available it loads the remote page. Otherwise it loads the
 * bundled asset copy and shows a toast asking for a connection. PolicyWebViewClient dismisses the
 * dialog when the page finishes, reading the package-visible loadingDialog field.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import security.connectpipe.connectwaterpipe.R;

public class CWaterPipePrivacyPolicyActivity extends Activity {

    ImageView backButton;
    WebView webView;

    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_privacy_policy);
        loadingDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        loadingDialog.setMessage("Please wait...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);

        backButton = findViewById(R.id.fback);
        webView = findViewById(R.id.webView1);

        backButton.setOnClickListener(new BackClickListener(this));

        webView.getSettings().setJavaScriptEnabled(true);

        // The activity passes itself as both arguments; the client uses it to dismiss the dialog
        // and to show error toasts.
        webView.setWebViewClient(new PolicyWebViewClient(this, this));


        if (ConnectivityChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            loadingDialog.show();
            try {
                webView.loadUrl("http://policy-pages.example/p/blog-page.html");
            } catch (Exception e) {
                // If starting the load throws, the dialog is dismissed here rather than left
                // waiting for a page-finished callback.
                loadingDialog.dismiss();
            }
        } else {
            // The dialog is shown in the offline branch too; finishing the asset page dismisses
            // it.
            loadingDialog.show();
            try {
                webView.loadUrl("file:///android_asset/Privacypolicy.html");
            } catch (Exception e) {
            }
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }


    }


}

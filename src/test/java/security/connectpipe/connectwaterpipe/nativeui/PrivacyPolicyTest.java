/*
 * Opens the privacy policy activity under Robolectric with and without a network. Online it loads
 * the remote page under a "Please wait..." dialog that only onPageFinished closes. A load error
 * only shows a toast, and the back button finishes the activity. Offline it loads the page bundled
 * in the assets and asks for a connection. The last test checks that ConnectivityChecker answers
 * from its last good reading when a context cannot give the connectivity service.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The privacy policy page, online and offline, and the connectivity check it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports no connection when the active network is null.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineLoadsTheRemotePageUnderAWaitDialog() {
        CWaterPipePrivacyPolicyActivity activity = Robolectric.setupActivity(CWaterPipePrivacyPolicyActivity.class);
        assertEquals("http://policy-pages.example/p/blog-page.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals("Please wait...", shadowOf(activity.loadingDialog).getMessage());
        assertNull(ShadowToast.getLatestToast());

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Error code -2 with a description: the description becomes the toast text, and the dialog
        // is left open.
        client.onReceivedError(activity.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://policy-pages.example/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.loadingDialog.isShowing());
        // Only the page finishing closes the dialog.
        client.onPageFinished(activity.webView, "http://policy-pages.example/p/blog-page.html");
        assertFalse(activity.loadingDialog.isShowing());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineLoadsTheBundledPageAndAsksForAConnection() {
        goOffline();
        CWaterPipePrivacyPolicyActivity activity = Robolectric.setupActivity(CWaterPipePrivacyPolicyActivity.class);
        // Offline, the activity falls back to the page packed in the app's assets.
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectivityFailureKeepsTheLastAnswer() {
        Context app = RuntimeEnvironment.getApplication();
        // One checker serves both contexts, so whatever it remembers is shared between them.
        ConnectivityChecker checker = ConnectivityChecker.getInstance(app);
        // A context whose getSystemService always throws, as when a device denies the connectivity
        // lookup.
        Context broken = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                throw new SecurityException("no access");
            }
        };
        assertTrue(checker.isOnline(app));
        // The failing context gets the true from the working check just before it.
        assertTrue(checker.isOnline(broken));
        goOffline();
        assertFalse(checker.isOnline(app));
        // After going offline the working context's false is what the failing one repeats. It
        // follows the latest reading, not a fixed default.
        assertFalse(checker.isOnline(broken));
    }
}

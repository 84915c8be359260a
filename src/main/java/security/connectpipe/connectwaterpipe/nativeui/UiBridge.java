/*
 * Platform UI operations the game calls: open the privacy policy, show a dialog of up to three
 * buttons with optional callbacks, and load then show an interstitial ad.
 */
package security.connectpipe.connectwaterpipe.nativeui;

public interface UiBridge {

  public void openPrivacyPolicy();

  public void showDialog(String title, String message, String positiveLabel,
                          String negativeLabel,String neutralLabel, Callback positiveCallback,Callback negativeCallback,Callback neutralCallback);

  public void loadInterstitial();

  public void showInterstitial();

}

/*
 * Checks the splash screen's dots, first in the running activity by advancing the main looper in
 * 300 ms steps and reading DotsProgressBar.activeIndex after each step. It then calls
 * DotsAnimator.run directly on bars with one and with two dots.
 */
package security.connectpipe.connectwaterpipe.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash screen's dots and how DotsAnimator bounces them.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashDotsBounceBetweenTheEnds() {
        CWaterPipeSplashScreenActivity splash = Robolectric.setupActivity(CWaterPipeSplashScreenActivity.class);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The bar is the first child of the content view's first child. A change to the splash
        // layout breaks this cast.
        DotsProgressBar dots = (DotsProgressBar) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        StringBuilder seen = new StringBuilder().append(dots.activeIndex);
        for (int i = 0; i < 6; i++) {
            // Advancing the main looper runs whatever animator steps fall due in those 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            seen.append(dots.activeIndex);
        }
        // Seven readings from six steps: one move per 300 ms, up from 0 to 5 and then back to 4.
        // The far end, index 5, turns the dot back instead of wrapping it to 0.
        assertEquals("0123454", seen.toString());
    }

    @Test
    public void fewerThanTwoDotsStayAtTheFirst() {
        DotsProgressBar dots = new DotsProgressBar(RuntimeEnvironment.getApplication());
        dots.setDotsCount(1);
        DotsAnimator animator = new DotsAnimator(dots);
        for (int i = 0; i < 3; i++) {
            animator.run();
            assertEquals(0, dots.activeIndex);
        }
        dots.setDotsCount(2);
        animator.run();
        // Two runs on two dots still end at index 0.
        animator.run();
        assertEquals(0, dots.activeIndex);
    }
}

/*
 * Checks Countdown.consume, and checks that FixedTimestep.update calls step once for each full
 * 1/60 s of time built up, carrying any remainder to the next update.
 */
package security.connectpipe.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import security.connectpipe.core.counter.Countdown;
import security.connectpipe.core.timing.FixedTimestep;

/**
 * The countdown that ends a solved level and the fixed steps the board runs on.
 */
public class TimingTest {
    @Test
    public void countdownConsumesDownToZero() {
        Countdown countdown = new Countdown();
        // A new countdown holds nothing, so consume answers false.
        assertFalse(countdown.consume());
        countdown.setCount(2);
        assertTrue(countdown.consume());
        assertTrue(countdown.consume());
        assertFalse(countdown.consume());
        // A count of -1 is not treated as empty: consume still answers true.
        countdown.setCount(-1);
        assertTrue(countdown.consume());
    }

    @Test
    public void fixedStepsFollowTheTimeThatPassed() {
        int[] steps = new int[1];
        FixedTimestep timestep = new FixedTimestep() {
            @Override
            protected void step(float timeUnit) {
                assertEquals(1f / 60, timeUnit, 0f);
                steps[0]++;
            }
        };
        timestep.update(1f / 120);
        // Half a step is kept, not dropped.
        assertEquals(0, steps[0]);
        // The extra 0.0001 puts the total past 1/60, so float rounding cannot hold back the first
        // step.
        timestep.update(1f / 120 + 0.0001f);
        assertEquals(1, steps[0]);
        timestep.update(1f);
        // About 0.0001 s left over plus 1 s makes 60 more steps: 1 + 60 = 61.
        assertEquals(61, steps[0]);
    }
}

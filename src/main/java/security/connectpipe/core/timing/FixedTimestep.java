package security.connectpipe.core.timing;

public abstract class FixedTimestep {
    private static int STEPS_PER_SECOND = 60;
    private int pendingSkips;
    private boolean clampDelta = false;

    private float accumulator = 0f;
    private final float stepSize = (1f / STEPS_PER_SECOND);

    protected abstract void step(float timeUnit);

    public void update(float delta) {
        // Skipped frames do not advance the accumulator.
        if (pendingSkips > 0) {
            pendingSkips--;
            return;
        }

        if (clampDelta) {
            // Caps one frame at three steps (0.05s at 60 steps per second).
            accumulator += Math.min(delta, stepSize * 3);
        } else {
            accumulator += delta;
        }

        // Run as many fixed steps as the accumulated time allows.
        while (accumulator >= stepSize) {
            step(stepSize);
            // Leftover time below one step carries into the next update.
            accumulator -= stepSize;
        }
    }
}

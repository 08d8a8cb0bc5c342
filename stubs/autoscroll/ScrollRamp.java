// Stand-in for AndroidX's auto-scroll ramp: how fast to scroll over time.
package autoscroll;

public final class ScrollRamp {
    public long startTime;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public float targetVelocityY;
    public int rampUpDuration = 500;
    public int effectiveRampDown = 500;

    /**
     * 0 rising to 0.5 over the ramp-up after the start, then from the stop on rising from
     * 1 - stopValue to 1 over the ramp-down.
     */
    public float getValueAt(long now) {
        if (stopTime < 0 || now < stopTime) {
            return 0.5f * clamp((now - startTime) / (float) rampUpDuration);
        }
        return 1f - stopValue + stopValue * clamp((now - stopTime) / (float) effectiveRampDown);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}

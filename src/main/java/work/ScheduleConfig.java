/*
 * Turns an attempt number into a wait in milliseconds, and measures a context's pending request
 * time against the injected clock.
 */
package work;

import timing.Clock;

/**
 * The backoff of upload attempts: baseDelayMs for the first attempt, doubled for each further one,
 * at most maxDelayMs.
 */
public final class ScheduleConfig {
    public final Clock clock;
    public final long baseDelayMs;
    public final long maxDelayMs;

    public ScheduleConfig(Clock clock, long baseDelayMs, long maxDelayMs) {
        this.clock = clock;
        this.baseDelayMs = baseDelayMs;
        this.maxDelayMs = maxDelayMs;
    }

    public final long getBackoff(int attempt) {
        // The shift is attempt minus one, floored at 0 and capped at 30. With base 1000 and
        // attempt 3, this gives 1000 << 2 = 4000 before the maxDelayMs cap.
        return Math.min(this.maxDelayMs, this.baseDelayMs << Math.min(Math.max(attempt - 1, 0), 30));
    }

    /** The attempt's backoff, or longer while the context's next request time lies ahead. */
    public final long getDelay(long nextRequestMs, int attempt) {
        // If the request time has already passed, the difference is negative, so the backoff wins.
        return Math.max(getBackoff(attempt), nextRequestMs - this.clock.getTime());
    }
}

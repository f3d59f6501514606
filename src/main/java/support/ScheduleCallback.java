package support;

/**
 * Handed to a dispatch by whoever schedules an event; the dispatch only checks that it is there.
 */
public interface ScheduleCallback {
}

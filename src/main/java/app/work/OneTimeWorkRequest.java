/*
 * Builds a request from a OneTimeWorkBuilder's current id, work spec and tag set.
 */
package app.work;

public final class OneTimeWorkRequest extends z_2 {
    public OneTimeWorkRequest(final OneTimeWorkBuilder oneTimeWorkBuilder) {
        super(oneTimeWorkBuilder.uuid, oneTimeWorkBuilder.workSpec, oneTimeWorkBuilder.tags);
    }
}

package app.work;

import app.work.z_2;

public final class OneTimeWorkRequest extends z_2 {
    public OneTimeWorkRequest(final OneTimeWorkBuilder oneTimeWorkBuilder) {
        super(oneTimeWorkBuilder.uuid, oneTimeWorkBuilder.workSpec, oneTimeWorkBuilder.tags);
    }
}

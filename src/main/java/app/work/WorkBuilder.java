/*
 * Collects a random id, a work spec naming the worker class, and a tag set, and build turns them
 * into a OneTimeWorkRequest. build casts this to OneTimeWorkBuilder, so only that subclass can
 * call it without a ClassCastException. The request takes the current spec object, and the builder
 * then moves on to a new one.
 */
package app.work;

import android.os.Build;

import java.util.HashSet;
import java.util.UUID;

public abstract class WorkBuilder {
    public final HashSet<String> tags = new HashSet<>();
    public UUID uuid = UUID.randomUUID();
    public m2.j_2 workSpec;

    /**
     * @param workerClass The class to run in the work request
     */
    public WorkBuilder(final Class<?> workerClass) {
        this.workSpec = new m2.j_2(this.uuid.toString(), workerClass.getName());
        this.tags.add(workerClass.getName());
    }

    /**
     * @return A work request with the specifications added to the builder.
     */
    public final OneTimeWorkRequest build() {
        final OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest((OneTimeWorkBuilder) this);
        final d_2 constraints = this.workSpec.j;
        // h is checked only from API 24 and c only from API 23, so on older devices those settings
        // never fail the build.
        final boolean hasOtherConstraints = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && constraints.h.a.size() > 0)
                || constraints.d
                || constraints.b
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && constraints.c);
        // The check throws before the id and spec are replaced, so a failed build leaves the
        // builder as it was.
        if (this.workSpec.q && hasOtherConstraints) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // Give the builder a new id and its own copy of the spec.
        this.uuid = UUID.randomUUID();
        this.workSpec = new m2.j_2(this.workSpec);
        this.workSpec.a = this.uuid.toString();
        return oneTimeWorkRequest;
    }
}

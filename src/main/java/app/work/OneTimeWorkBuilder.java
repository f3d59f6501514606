/*
 * Records OverwritingInputMerger's class name in the work spec after the base builder creates it.
 */
package app.work;

import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkBuilder extends WorkBuilder {
    public OneTimeWorkBuilder(final Class clazz) {
        super(clazz);
        this.workSpec.d = OverwritingInputMerger.class.getName();
    }
}

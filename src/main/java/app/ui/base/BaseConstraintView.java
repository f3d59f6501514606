/*
 * Abstract ConstraintLayout that also implements ViewHost; subclasses build it from a Context
 * alone.
 */
package app.ui.base;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import widget.ViewHost;

public abstract class BaseConstraintView extends ConstraintLayout implements ViewHost {
   public static final int DEFAULT_VALUE = 0;

   /**
    * The attribute set reaches ConstraintLayout as null.
    */
   protected BaseConstraintView(Context context) {
      super(context, null);
   }
}

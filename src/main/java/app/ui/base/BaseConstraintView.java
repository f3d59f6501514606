package app.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import widget.ViewHost;

public abstract class BaseConstraintView extends ConstraintLayout implements ViewHost {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Both the context and the attribute set reach ConstraintLayout as null.
    */
   protected BaseConstraintView() {
      super((Context)null, (AttributeSet)null);
   }
}

/*
 * One mesh's list of skin channels, held as raw Objects.
 */
package model.loader;

import java.util.ArrayList;

/** The skin channels of one mesh. */
public final class Skin {
   public final ArrayList channels = new ArrayList();
}

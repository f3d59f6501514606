// Stand-in for androidx.lifecycle's CreationExtras (shrunk name).
package c1;

public class c_2 {
}

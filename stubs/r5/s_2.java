// Stand-in for the consent SDK's form view state (shrunk name).
package r5;

public class s_2 {
}

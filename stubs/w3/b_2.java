// Stand-in for a shrunk library interface that ServiceHub implements (no member called).
package w3;

public interface b_2 {
}

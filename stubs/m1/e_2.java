// Stand-in for androidx.profileinstaller's diagnostics callback (shrunk name).
package m1;

public interface e_2 {
    void q();

    void t(int code, Object data);
}

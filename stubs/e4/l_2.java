// Stand-in for Google Mobile Ads' load error (shrunk name), made with a code and a message.
package e4;

public class l_2 {
    /**
     * Keeps neither argument, unlike the library's error, which reports both.
     */
    public l_2(int code, String message) {
    }
}

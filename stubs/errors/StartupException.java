// Stand-in for androidx.startup's StartupException (an AAR).
package errors;

public final class StartupException extends RuntimeException {

    public StartupException(Throwable cause) {
        super(cause);
    }
}

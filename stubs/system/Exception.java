// Stand-in for the .NET runtime's System.Exception.
package system;

public class Exception extends RuntimeException {

    public Exception(String message) {
        super(message);
    }
}

/* Part of the stub report server (see StubServer): an error answer with its code and message. */
package server;

public class ApiError extends Exception {
    /** "1001": no data for the query; "1002": the login is refused; "400"/"401": a bad request. */
    final String code;

    public ApiError(String message) {
        this("500", message);
    }

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}

package unnamed;

import com.android.volley.VolleyError;

/**
 * A server answer whose code is not 200. The code tells the caller what to do: 400 asks for a new
 * login, 401 hands a fresh session token in errCause.
 */
public class ApiError2 extends VolleyError {
    private final int code;
    private final String errCause;

    public ApiError2(int code, String message, String errCause) {
        super(message);
        this.code = code;
        this.errCause = errCause;
    }

    public int getCode() {
        return code;
    }

    public String getErrCause() {
        return errCause;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Objects;

/** Small helpers: new lists, a null check, and the status code of a server error. */
public final class ErrorCodes {

    public static ArrayList newList() {
        return new ArrayList();
    }

    public static ArrayList createList() {
        return new ArrayList();
    }

    public static void check(Object value) {
        Objects.requireNonNull(value);
    }

    public static int getStatusCode(ApiError2 error) {
        return error.getCode();
    }
}

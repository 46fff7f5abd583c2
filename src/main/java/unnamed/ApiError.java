/*
 * Serializable holder for an API error's cause, code and message, with a check for the
 * token-expired message.
 */
package unnamed;

import java.io.Serializable;

public class ApiError implements Serializable {


    private final String tokenConst="Token Expired.";

    public String getCause() {
        return cause;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String cause;
    private Integer code;
    private String message;

    /**
     * The match is exact but ignores case: "token expired." gives true, while "Token expired"
     * without the period, or a null message, gives false.
     */
    public boolean isTokenExpire(){
        return message != null && tokenConst.toLowerCase().equals(message.toLowerCase());
    }

}

/*
 * Gson model for an API response that adds a ResponseData object, read from the JSON "data" field,
 * to whatever ApiError holds.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseWrapper extends ApiError implements Serializable {

    @Expose
    @SerializedName("data")
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

}

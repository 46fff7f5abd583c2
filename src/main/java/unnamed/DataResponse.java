/*
 * Gson model that adds a "data" payload of type ImageListResponse to the error fields it inherits
 * from ApiError.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataResponse extends ApiError implements Serializable {
    @SerializedName("data")
    @Expose
    private ImageListResponse data;

    public ImageListResponse getData() {
        return data;
    }

    public void setData(ImageListResponse data) {
        this.data = data;
    }

}

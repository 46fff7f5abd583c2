/*
 * Maps the login reply. data holds a session token, a sub-category id and a language list, and
 * getResponse and getData return that same object.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ApiError;

/**
 * Answer of the guest login: the session token that the other calls send as a bearer header.
 */
public class DoLoginResponse extends ApiError implements Serializable {
    @Expose
    @SerializedName("data")
    private Response data;

    public Response getResponse() {
        return data;
    }

    public Response getData() {
        return data;
    }

    public static class Response implements Serializable {
        @Expose
        @SerializedName("session_token")
        private String sessionToken;
        /**
         * A primitive int, so a missing key reads as 0 rather than null.
         */
        @Expose
        @SerializedName("sub_category_id")
        private int subCategoryId;
        @Expose
        @SerializedName("language_list")
        private ArrayList<LanguageList> languageList;

        public String getSessionToken() {
            return sessionToken;
        }

        /**
         * Returns the same token as getSessionToken; no separate field backs it.
         */
        public String getAuthenticationToken() {
            return sessionToken;
        }

        public int getSubCategoryId() {
            return subCategoryId;
        }

        public ArrayList<LanguageList> getLanguageList() {
            return languageList;
        }
    }
}

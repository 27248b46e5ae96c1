/*
 * Holds a translation endpoint description that Gson fills from JSON keys such as url, text_param
 * and other_params. Fields are set by reflection, not by code here, so any key missing from the
 * JSON leaves its field null or false.
 */
package com.cyvatec.node.web;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class TranslationConfiguration {

    @SerializedName("url")
    String mUrl;
    @SerializedName("to_language_params")
    List<String> mToLanguageParams;

    @SerializedName("text_param")
    String mTextParam;

    @SerializedName("fallback")
    boolean mFallback;

    public String getUrl() {
        return mUrl;
    }

    public List<String> getToLanguageParams() {
        return mToLanguageParams;
    }

    public String getTextParam() {
        return mTextParam;
    }

    public boolean isFallback() {
        return mFallback;
    }

    public HashMap<String, String> getOtherParams() {
        return mOtherParams;
    }

    /**
     * Declared after its getter; Gson maps fields by their annotation, so placement in the class
     * does not matter.
     */
    @SerializedName("other_params")
    HashMap<String, String> mOtherParams;

    public String getTranslateSelector() {
        return mTranslateSelector;
    }

    public String getTranslateJsonKey() {
        return mTranslateJsonKey;
    }

    @SerializedName("android_result_html_selector")
    String mTranslateSelector;

    @SerializedName("result_json_key")
    String mTranslateJsonKey;
}

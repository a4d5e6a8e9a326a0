/*
 * Gson maps the reply's "code", "message" and "data" keys onto these public fields, and a missing
 * key leaves its field null.
 */
package model;

import app.verify.CancelReason;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cancel reasons the server offers for the cashier's close dialog.
 */
public class ReasonResponse {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<CancelReason> data;
}

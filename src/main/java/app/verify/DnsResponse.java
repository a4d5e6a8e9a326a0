/*
 * Gson model of a DNS-over-HTTPS JSON answer, with the status and the answer records.
 */
package app.verify;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a DNS-over-HTTPS query (JSON API): the status and the records found for the name.
 */
public class DnsResponse {
    @SerializedName("Status")
    public int status;
    @SerializedName("Answer")
    public List<Record> answer;

    public static class Record {
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public int type;
        @SerializedName("data")
        public String data;
    }
}

/*
 * Receives a parsed DNS lookup answer for one host and stores it in FallbackDns's cache under that
 * host name.
 */
package app.dns;

import app.verify.DnsResponse;
import okhttp3.Call;

public final class HostCallback extends ObjectCallback<DnsResponse> {
    public final String hostName;

    public HostCallback(final String hostName) {
        this.hostName = hostName;
    }

    @Override
    public void onFailure(final Call call, final int code, final String msg) {
    }

    @Override
    public void onSuccess(final Call call, final Object result) {
        // The cast holds because ObjectCallback parses the body into DnsResponse, which is this
        // class's type argument.
        cacheResult(call, (DnsResponse) result);
    }

    public void cacheResult(final Call call, final DnsResponse entity) {
        FallbackDns.cacheAnswer(this.hostName, entity);
    }
}

package network;

import app.dns.ObjectCallback;

/**
 * Callback of the pay SDK's requests (app.dns.RequestHelper): the body arrives as text in
 * onSuccess; failures carry ObjectCallback's codes (9000-9002 or the HTTP status).
 */
public abstract class HttpCallback extends ObjectCallback<String> {
}

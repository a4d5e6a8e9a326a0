/*
 * Queries a content provider through a ContentProviderClient as an ipc Tunnel. Subclasses supply
 * the resolver and URI; connect reads both and acquires the client, query forwards to it, and
 * close releases it. connect has to succeed before query can return a cursor, since query reads
 * the providerClient and contentUri fields that only connect sets. query$default applies
 * per-argument null defaults chosen by a bit mask.
 */
package app.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.transsion.common.smartutils.util.LogUtil;

import ipc.api.Tunnel;

public abstract class ContentProviderTunnel implements Tunnel {
    public final String tag = "ContentProviderTunnel";

    public ContentResolver contentResolver;
    public ContentProviderClient providerClient;
    public Uri contentUri;

    public abstract ContentResolver getContentResolver();

    public abstract Uri getContentUri();

    /**
     * Bits 1, 2, 4 and 8 null out projection, selection, selectionArgs and sortOrder; mask 5
     * clears projection and selectionArgs and keeps the rest. A non-null handler always throws
     * UnsupportedOperationException.
     */
    public static Cursor query$default(ContentProviderTunnel contentProviderTunnel, String[] projection, String selection, String[] selectionArgs, String sortOrder, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not " +
                    "supported " + "in this target, function: doQueryFromIPCTunnel");
        } else {
            // Each set bit in mask replaces the matching argument with null
            if ((mask & 1) != 0) {
                projection = null;
            }

            if ((mask & 2) != 0) {
                selection = null;
            }

            if ((mask & 4) != 0) {
                selectionArgs = null;
            }

            if ((mask & 8) != 0) {
                sortOrder = null;
            }

            return contentProviderTunnel.query(projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * Returns null when not connected, when no URI was stored, or when the client query throws;
     * the exception is printed, not rethrown. The caller closes any Cursor it receives.
     */
    public final Cursor query(final String[] projection, String selection, final String[] selectionArgs,
                               final String sortOrder) {
        ContentProviderClient contentProviderClient = this.providerClient;
        if (contentProviderClient == null) {
            LogUtil.log(this.tag,
                    "content provider client is null");
            return null;
        } else {
            Uri uri = this.contentUri;
            if (uri == null) {
                LogUtil.log(this.tag,
                        "content resolver needs not null URI");
                return null;
            } else {
                try {
                    return contentProviderClient.query(uri, projection, selection, selectionArgs,
                            sortOrder);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    public void close() {
        ContentProviderClient client = this.providerClient;
        if (client != null) {
            client.close();
        }

    }

    /**
     * Reads a fresh resolver and URI on every call and reports true only when a client was
     * acquired. A null resolver or URI logs and returns false without touching providerClient.
     */
    public boolean connect() {
        this.contentResolver = this.getContentResolver();
        this.contentUri = this.getContentUri();
        boolean connected;
        if (this.contentResolver != null) {
            if (this.contentUri == null) {
                LogUtil.log(this.tag,
                        "content resolver needs not null URI");
                connected = false;
            } else {
                this.providerClient = this.contentResolver.acquireContentProviderClient(this.contentUri);
                connected = this.providerClient != null;
            }
        } else {
            LogUtil.log(this.tag,
                    "content resolver is null");
            connected = false;
        }

        return connected;
    }

    public final String getTag() {
        return this.tag;
    }
}

/*
 * Checks how the filter manager chooses package lists. Before any remote config it returns the
 * built-in lists, and an unknown key gives an empty list. A test content provider registered under
 * the cloud-control authority answers one row, holding a JSON array for the video key and an
 * unparsable value for the chat key. After a refresh the video list becomes the packages from the
 * array, while the chat list and the key the provider leaves out keep their defaults.
 */
package com.transsion.common.remoteconfig;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.config.AppPackageLists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FeatureFilterMangerTest {
    static final String PUBG = "com_transsion_smartpanel_pubg_packages";
    static final String VIDEO = "com_transsion_smartpanel_def_video";
    static final String CHAT = "com_transsion_smartpanel_freeform";

    /** The cloud-control provider answering one row: the value of each asked key. */
    public static class ConfigProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns are named after the keys. The query arguments are ignored, so every query
            // gets this same row.
            MatrixCursor cursor = new MatrixCursor(new String[]{VIDEO, CHAT});
            cursor.addRow(new Object[]{"[{\"packageName\":\"video.one\"},{\"packageName\":\"video.two\"}]", "not json"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void remoteListsReplaceDefaultsAndBadOnesKeepThem() throws Exception {
        assertEquals(AppPackageLists.pubgPackages, FeatureFilterManger.getFilterList(PUBG));
        assertEquals(Collections.emptyList(), FeatureFilterManger.getFilterList("no_such_list"));

        Robolectric.setupContentProvider(ConfigProvider.class, "com.hoffnung.cloudControl.RemoteConfigProvider");
        FeatureFilterManger.refreshRemoteConfig();
        // The refresh completes asynchronously. This polls up to 100 times, 20 ms apart with the
        // main looper idled, until the video list is no longer the very default object; that is
        // about two seconds at most.
        for (int i = 0; i < 100 && FeatureFilterManger.getFilterList(VIDEO) == AppPackageLists.videoPlayerApps; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList("video.one", "video.two"), FeatureFilterManger.getFilterList(VIDEO));
        // "not json" fails to parse, so the chat list stays the default.
        assertEquals(AppPackageLists.chatApps, FeatureFilterManger.getFilterList(CHAT));
        // The row has no column for the PUBG key, so that list keeps its default too.
        assertEquals(AppPackageLists.pubgPackages, FeatureFilterManger.getFilterList(PUBG));
    }
}

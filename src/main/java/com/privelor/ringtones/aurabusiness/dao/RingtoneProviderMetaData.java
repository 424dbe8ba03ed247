package com.privelor.ringtones.aurabusiness.dao;

import android.net.Uri;

/**
 * The contract of {@link RingtoneProvider}: its URIs and the columns of its table.
 */
public class RingtoneProviderMetaData {

    public static final class RingtoneTableMetaData {

        /**
         * The resolver finds the provider by this authority, so it must match the provider's
         * manifest entry.
         */
        public static final Uri CONTENT_URI =
                Uri.parse("content://com.privelor.ringtones.aurabusiness.provider.ringtone/ringtones");

        public static final String[] PROJECTION = new String[]{
                "_id", "raw_id", "image_id", "is_saved", "name", "is_favorite", "is_playing", "is_new"
        };
    }
}

package ru.ok.android.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int web_view = 2131231176;

        private id() {
        }
    }

    public static final class layout {
        public static final int ok_app_invite_activity = 2131427450;
        public static final int ok_app_suggest_activity = 2131427451;
        public static final int ok_auth_activity = 2131427452;
        public static final int ok_posting_activity = 2131427453;

        private layout() {
        }
    }

    public static final class string {
        public static final int api_method_cant_be_empty = 2131755041;
        public static final int authorization_canceled = 2131755044;
        public static final int cancel = 2131755047;
        public static final int error_connect = 2131755109;
        public static final int error_failed_ssl_handshake = 2131755110;
        public static final int error_host_lookup = 2131755111;
        public static final int error_ssl_date_invalid = 2131755113;
        public static final int error_ssl_expired = 2131755114;
        public static final int error_ssl_id_mismatch = 2131755115;
        public static final int error_ssl_not_yet_valid = 2131755116;
        public static final int error_ssl_untrusted = 2131755117;
        public static final int error_timeout = 2131755118;
        public static final int error_unknown = 2131755119;
        public static final int friend_uids_cant_be_empty = 2131755124;
        public static final int invite_canceled = 2131755127;
        public static final int no_application_data = 2131755178;
        public static final int no_ok_application_installed = 2131755179;
        public static final int no_valid_token = 2131755180;
        public static final int posting_canceled = 2131755190;
        public static final int retry = 2131755192;
        public static final int suggest_canceled = 2131755205;

        private string() {
        }
    }
}

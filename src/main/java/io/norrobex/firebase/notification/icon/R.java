package io.norrobex.firebase.notification.icon;

public final class R {

    private R() {
    }

    public static final class color {

        private color() {
        }

        public static int color_notification_icon = 0x7f060056;
        public static int lightning_yellow = 0x7f0600a8;
    }

    public static final class drawable {

        private drawable() {
        }

        public static int ic_cube_slicer_notification_icon = 0x7f080144;
    }

}

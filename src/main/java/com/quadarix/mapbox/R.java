package com.quadarix.mapbox;

public final class R {
    private R() {}

    public static final class color {
        private color() {}


        public static final int white = 0x7f060456;
    }

    public static final class drawable {
        private drawable() {}


        public static final int white_rectangle_background = 0x7f080449;
    }

    public static final class id {
        private id() {}


        public static final int btn_framerate = 0x7f0a00c8;
    }

    public static final class layout {
        private layout() {}


        public static final int misdk_framerate_view = 0x7f0d0126;
    }
}

package com.zenratix.facelive;

public final class R {
    private R() {}

    public static final class color {
        public static final int kk_live_tip = 0x7f0600e7;
        public static final int live_title_color = 0x7f0600ef;

        private color() {}
    }

    public static final class drawable {
        public static final int kk_turn_camera = 0x7f0800f8;
        public static final int kk_white_return = 0x7f0800f9;

        private drawable() {}
    }

    public static final class id {
        public static final int civilbase_return = 0x7f0900b9;

        public static final int careful = 0x7f0900a1;

        public static final int image_01 = 0x7f09014a;
        public static final int image_02 = 0x7f09014b;
        public static final int image_03 = 0x7f09014c;
        public static final int image_04 = 0x7f09014d;

        public static final int ready_live_test_hint = 0x7f090234;
        public static final int surfaceView = 0x7f0902a2;
        public static final int surfaceView_hint = 0x7f0902a3;


        public static final int switch_camera = 0x7f0902a6;

        public static final int titlebar = 0x7f0902d0;

        private id() {}
    }

    public static final class layout {
        public static final int activity_kk_face_live = 0x7f0c0027;

        private layout() {}
    }

    public static final class mipmap {
        public static final int careful_1 = 0x7f0d0000;
        public static final int careful_2 = 0x7f0d0001;
        public static final int careful_3 = 0x7f0d0002;
        public static final int careful_4 = 0x7f0d0003;

        private mipmap() {}
    }

    public static final class raw {
        public static final int move_face = 0x7f0f0010;

        public static final int play_fit = 0x7f0f0013;

        private raw() {}
    }

    public static final class string {
        public static final int kk_live_check = 0x7f100062;
        public static final int kk_live_return = 0x7f100063;

        private string() {}
    }
}

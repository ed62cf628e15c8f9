package com.github.evnovel;

public final class R {
    private R() {}

    public static final class attr {
        public static final int bannerAutoScroll = 0x7f04005f;
        public static final int bannerDividerWidth = 0x7f040060;
        public static final int bannerForegroundWidthPercent = 0x7f040061;
        public static final int bannerInitialPage = 0x7f040062;
        public static final int bannerLoopInterval = 0x7f040063;
        public static final int bannerManuallyScrollLock = 0x7f040064;
        public static final int bannerScrollReverse = 0x7f040065;

        private attr() {}
    }

    public static final class string {
        public static final int app_name = 0x7f12001d;

        private string() {}
    }

    public static final class styleable {
        public static final int EvnoVelView_bannerAutoScroll = 0;
        public static final int EvnoVelView_bannerDividerWidth = 1;
        public static final int EvnoVelView_bannerForegroundWidthPercent = 2;
        public static final int EvnoVelView_bannerInitialPage = 3;
        public static final int EvnoVelView_bannerLoopInterval = 4;
        public static final int EvnoVelView_bannerManuallyScrollLock = 5;
        public static final int EvnoVelView_bannerScrollReverse = 6;
        public static final int[] EvnoVelView = {
                0x7f04005f,
                0x7f040060,
                0x7f040061,
                0x7f040062,
                0x7f040063,
                0x7f040064,
                0x7f040065
        };

        private styleable() {}
    }
}

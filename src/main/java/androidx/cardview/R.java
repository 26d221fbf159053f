package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130903154;
        public static final int cardCornerRadius = 2130903155;
        public static final int cardElevation = 2130903156;
        public static final int cardMaxElevation = 2130903158;
        public static final int cardPreventCornerOverlap = 2130903159;
        public static final int cardUseCompatPadding = 2130903160;
        public static final int cardViewStyle = 2130903161;
        public static final int contentPadding = 2130903239;
        public static final int contentPaddingBottom = 2130903240;
        public static final int contentPaddingLeft = 2130903241;
        public static final int contentPaddingRight = 2130903242;
        public static final int contentPaddingTop = 2130903243;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131034184;
        public static final int cardview_light_background = 2131034185;
        public static final int cardview_shadow_end_color = 2131034186;
        public static final int cardview_shadow_start_color = 2131034187;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131100399;
        public static final int cardview_default_elevation = 2131100400;
        public static final int cardview_default_radius = 2131100401;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131886095;
        public static final int CardView = 2131886299;
        public static final int CardView_Dark = 2131886300;
        public static final int CardView_Light = 2131886301;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        static {
            int[] iArr = new int[13];
            iArr[0] = 16843071;
            iArr[1] = 16843072;
            iArr[2] = 2130903154;
            iArr[3] = 2130903155;
            iArr[4] = 2130903156;
            iArr[5] = 2130903158;
            iArr[6] = 2130903159;
            iArr[7] = 2130903160;
            iArr[8] = 2130903239;
            iArr[9] = 2130903240;
            iArr[10] = 2130903241;
            iArr[11] = 2130903242;
            iArr[12] = 2130903243;
            CardView = iArr;
        }

        private styleable() {
        }
    }
}

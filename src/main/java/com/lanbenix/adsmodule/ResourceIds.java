/*
 * Holds only int constants and int arrays, grouped into final nested classes whose names give each
 * group's kind. Every scalar constant's name ends with its own value. Private constructors keep
 * every class here from being instantiated, so each acts only as a namespace. In Styleable, int
 * arrays sit beside index constants, and every value inside those arrays is also declared as a
 * constant in Attr.
 */
package com.lanbenix.adsmodule;

// IDs
public final class ResourceIds {
    /**
     * The outer class holds no members of its own apart from the nested constant groups.
     */
    private ResourceIds() {
    }

    /**
     * These are static final ints set to literal values, so Java inlines them into any class that
     * reads them; after a value changes here, those classes must be recompiled to see it.
     */
    public static final class Id {
        /**
         * Declared ahead of the others, which then follow in ascending order.
         */
        public static final int id2131362763 = 2131362763;

        public static final int id2131361868 = 2131361868;
        public static final int id2131361869 = 2131361869;
        public static final int id2131361870 = 2131361870;
        public static final int id2131361871 = 2131361871;
        public static final int id2131361872 = 2131361872;
        public static final int id2131361875 = 2131361875;
        public static final int id2131361876 = 2131361876;
        public static final int id2131361877 = 2131361877;
        public static final int id2131361879 = 2131361879;
        public static final int id2131361880 = 2131361880;
        public static final int id2131361881 = 2131361881;
        public static final int id2131361886 = 2131361886;
        public static final int id2131361931 = 2131361931;
        public static final int id2131361949 = 2131361949;
        public static final int id2131361971 = 2131361971;
        public static final int id2131362028 = 2131362028;
        public static final int id2131362060 = 2131362060;
        public static final int id2131362085 = 2131362085;
        public static final int id2131362197 = 2131362197;
        public static final int id2131362211 = 2131362211;
        public static final int id2131362487 = 2131362487;
        public static final int id2131362564 = 2131362564;
        public static final int id2131362572 = 2131362572;
        public static final int id2131362610 = 2131362610;
        public static final int id2131362647 = 2131362647;
        public static final int id2131362686 = 2131362686;

        private Id() {
        } // IDs
    }

    /**
     * The name pattern, a kind prefix followed by the constant's own value, holds for every entry
     * in this and the following groups.
     */
    public static final class Str {
        public static final int string2131951675 = 2131951675;
        public static final int string2131951748 = 2131951748;
        public static final int string2131951774 = 2131951774;
        public static final int string2131951848 = 2131951848;
        public static final int string2131951849 = 2131951849;
        public static final int string2131951928 = 2131951928;
        public static final int string2131952058 = 2131952058;
        public static final int string2131952060 = 2131952060;
        public static final int string2131952099 = 2131952099;
        public static final int string2131952165 = 2131952165;
        public static final int string2131952217 = 2131952217;
        public static final int string2131952218 = 2131952218;

        private Str() {
        } // Strings
    }

    /**
     * Like every scalar group here, this holds only values, with no logic.
     */
    public static final class Color2 {
        public static final int color2131099676 = 2131099676;
        public static final int color2131099677 = 2131099677;
        public static final int color2131099678 = 2131099678;
        public static final int color2131099734 = 2131099734;
        public static final int color2131099735 = 2131099735;
        public static final int color2131099738 = 2131099738;
        public static final int color2131099803 = 2131099803;
        public static final int color2131099804 = 2131099804;
        public static final int color2131099805 = 2131099805;
        public static final int color2131099806 = 2131099806;
        public static final int color2131099807 = 2131099807;
        public static final int color2131099808 = 2131099808;
        public static final int color2131099809 = 2131099809;
        public static final int color2131099810 = 2131099810;
        public static final int color2131099811 = 2131099811;
        public static final int color2131099812 = 2131099812;

        private Color2() {
        } // Colors
    }

    /**
     * The values increase steadily down the list; any new entry needs its name to match its value
     * in the same way.
     */
    public static final class Dimen {
        public static final int dimen2131165279 = 2131165279;
        public static final int dimen2131165280 = 2131165280;
        public static final int dimen2131165281 = 2131165281;
        public static final int dimen2131165383 = 2131165383;
        public static final int dimen2131165384 = 2131165384;
        public static final int dimen2131165385 = 2131165385;
        public static final int dimen2131165386 = 2131165386;
        public static final int dimen2131165387 = 2131165387;
        public static final int dimen2131165388 = 2131165388;
        public static final int dimen2131165389 = 2131165389;
        public static final int dimen2131165390 = 2131165390;
        public static final int dimen2131165391 = 2131165391;
        public static final int dimen2131165392 = 2131165392;
        public static final int dimen2131165393 = 2131165393;
        public static final int dimen2131165394 = 2131165394;
        public static final int dimen2131165395 = 2131165395;
        public static final int dimen2131165396 = 2131165396;
        public static final int dimen2131165397 = 2131165397;
        public static final int dimen2131165398 = 2131165398;
        public static final int dimen2131165399 = 2131165399;

        private Dimen() {
        } // Dimensions
    }

    /**
     * Its private constructor keeps the group from being instantiated.
     */
    public static final class Layout2 {
        public static final int layout2131558453 = 2131558453;
        public static final int layout2131558454 = 2131558454;
        public static final int layout2131558455 = 2131558455;
        public static final int layout2131558456 = 2131558456;
        public static final int layout2131558457 = 2131558457;
        public static final int layout2131558458 = 2131558458;
        public static final int layout2131558459 = 2131558459;
        public static final int layout2131558469 = 2131558469;

        private Layout2() {
        } // Layouts
    }

    /**
     * Holds only four constants.
     */
    public static final class Drawable2 {
        public static final int drawable2131230875 = 2131230875;
        public static final int drawable2131230876 = 2131230876;
        public static final int drawable2131230877 = 2131230877;
        public static final int drawable2131230878 = 2131230878;

        private Drawable2() {
        }

        // Drawables
    }

    /**
     * Holds a single constant.
     */
    public static final class Style {
        public static final int style2132148233 = 2132148233;

        private Style() {
        } // Styles
    }

    /**
     * Styleable attribute arrays and the indices into them.
     */
    public static final class Styleable {

        /**
         * Its one element equals attr2130969764, and no index constant is declared directly after
         * it.
         */
        public static final int[] attrsFirst = {2130969764};

        /**
         * indexD, below, is the only slot of this one-element array.
         */
        public static final int[] attrsSecond = {2130968632};
        public static final int indexD = 0;

        /**
         * Three elements, but only slot 0 is given a name, indexB.
         */
        public static final int[] attrsThird = {2130968633, 2130968634, 2130968635};
        public static final int indexB = 0;

        /**
         * Seven elements; indexF, indexG and indexH name slots 0, 1 and 2 by position alone.
         */
        public static final int[] attrsFourth = {2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642};
        public static final int indexF = 0;
        public static final int indexG = 1;
        public static final int indexH = 2;

        /**
         * Four elements, whose values match attr2130968643 to attr2130968646.
         */
        public static final int[] attrsFifth = {2130968643, 2130968644, 2130968645, 2130968646};
        public static final int indexJ = 0;
        public static final int indexK = 1;
        public static final int indexL = 2;
        public static final int indexM = 3;
        public static final int indexN = 4;

        /**
         * The code ties no index constant to any array; they are linked only by where they are
         * declared, so check which array a value is used with before reordering anything.
         */
        public static final int indexO = 5;
        public static final int indexP = 6;
        public static final int indexR = 0;
        public static final int indexS = 1;
        public static final int indexT = 2;
        public static final int indexU = 3;

        /**
         * The arrays above are final only as references; any code can still overwrite their
         * elements. Unlike the int constants, these arrays are not inlined into other classes.
         */
        private Styleable() {
        }
    }

    /**
     * Attribute IDs for layout/styleable XML.
     */
    public static final class Attr {
        /**
         * Each Attr value also appears as an element of exactly one Styleable array.
         */
        public static final int attr2130968632 = 2130968632;

        public static final int attr2130968633 = 2130968633;
        public static final int attr2130968634 = 2130968634;
        public static final int attr2130968635 = 2130968635;
        public static final int attr2130968636 = 2130968636;
        public static final int attr2130968637 = 2130968637;
        public static final int attr2130968638 = 2130968638;
        public static final int attr2130968639 = 2130968639;
        public static final int attr2130968640 = 2130968640;
        public static final int attr2130968641 = 2130968641;
        public static final int attr2130968642 = 2130968642;
        public static final int attr2130968643 = 2130968643;
        public static final int attr2130968644 = 2130968644;
        public static final int attr2130968645 = 2130968645;
        public static final int attr2130968646 = 2130968646;

        /**
         * The only element of attrsFirst.
         */
        public static final int attr2130969764 = 2130969764;
        private Attr() {
        } // Attribute IDs
    }
}

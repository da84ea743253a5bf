/*
 * Holds resource id constants: the nested classes anim through xml are empty, and only styleable
 * carries values, as int arrays of attribute ids.
 */
package com.fensalix.app;

public final class AppResources {

    public static final class anim {
    }

    public static final class array {
    }

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class transition {
    }

    public static final class xml {
    }

    /**
     * When one of these arrays goes to obtainStyledAttributes, a TypedArray index is a position in
     * it; for example, ProfileImageBehavior reads index 6 of profileImageAttrs, which is
     * 2130969979.
     */
    public static final class styleable {
        public static final int[] cardAttrs = {2130969221, 2130969289, 2130969290, 2130970042, 2130970060};
        public static final int[] chipAttrs = {2130968995};
        public static final int[] headerAttrs = {2130970126};
        public static final int[] profileImageAttrs = {2130969238, 2130969292, 2130969293, 2130969479, 2130969480, 2130969594, 2130969979};
        /**
         * Shares 2130969238, 2130969594 and 2130969979 with profileImageAttrs, and both profile
         * behaviors read 2130969979 into their endX.
         */
        public static final int[] profileNameAttrs = {2130969238, 2130969594, 2130969979, 2130970118};
        public static final int[] titleAttrs = {16842948, 2130969094, 2130969095, 2130969096};
    }
}

package com.mobsandgeeks.ui;

public final class R {
    public static final class attr {
        public static final int customTypeface = 0x7f010025;
    };
    public static final class drawable {
        public static final int ic_launcher = 0x7f020028;
    };
    public static final class string {
        public static final int app_name = 0x7f060023;
    };
    public static final class styleable {
        /**
         * Attributes that can be used with a TypefaceTextView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #TypefaceTextView_customTypeface com.mobsandgeeks.ui:customTypeface}</code></td><td></td></tr>
         * </table>
         * @see #TypefaceTextView_customTypeface
         */
        public static final int[] TypefaceTextView = {
            0x7f010025
        };
        /**
         * <p>This symbol is the offset where the {@link com.mobsandgeeks.ui.R.attr#customTypeface}
         * attribute's value can be found in the {@link #TypefaceTextView} array.
         * @attr name com.mobsandgeeks.ui:customTypeface
         */
        public static final int TypefaceTextView_customTypeface = 0;
    };
}

// Stand-in for the native templates library's NativeTemplateStyle: holds the main background.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/**
 * Only the main background is kept, unlike the library's fuller style.
 */
public final class NativeTemplateStyle {
    ColorDrawable mainBackgroundColor;

    public static final class Builder {
        private final NativeTemplateStyle style = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable color) {
            style.mainBackgroundColor = color;
            return this;
        }

        public NativeTemplateStyle build() {
            return style;
        }
    }
}

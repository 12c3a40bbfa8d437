/*
 * A text span that swaps in a given Typeface when text is drawn or measured. Both paths go through
 * one static helper, so measured sizes match rendering. Styles the paint's previous typeface had
 * but the new one lacks are imitated with fake bold and a skew.
 */
package app.settings;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface newType) {
        super(family);
        Intrinsics.checkNotNullParameter(newType, "newType");
        this.typeface = newType;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        Companion.apply(helper, ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Companion.apply(helper, paint, typeface);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static final void apply(Companion companion, Paint paint, Typeface tf) {
            companion.applyStyle(paint, tf);
        }

        // Fakes the bold and italic styles of the current typeface that the new one lacks
        private final void applyStyle(Paint paint, Typeface tf) {
            Typeface typeface = paint.getTypeface();
            // Old style AND the complement of the new style. Bold-italic (3) over a plain face (0)
            // gives 3, so both bold and italic are faked. Bold (1) over bold (1) gives 0, so
            // nothing is faked. A paint with no typeface counts as style 0.
            int fakeStyle = (typeface == null ? 0 : typeface.getStyle()) & (tf.getStyle() ^ -1);
            if ((fakeStyle & 1) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fakeStyle & 2) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }
    }

    public static final Companion helper = new Companion(null);
}

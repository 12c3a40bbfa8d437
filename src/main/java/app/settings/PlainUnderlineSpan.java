/*
 * Underline span whose drawing only turns on the paint's underline flag and leaves colour and
 * other paint state as they are. It reports a fixed span type id and content flags of 0.
 */
package app.settings;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import kotlin.jvm.internal.Intrinsics;

public final class PlainUnderlineSpan extends UnderlineSpan {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getSpanTypeId() {
        return 6;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setUnderlineText(true);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
    }
}

/*
 * Holds three drawable resource ids as compile-time constants.
 */
package app.resources;

public final class DrawableIds {
    public static final int iconPrimary = 2131231015;
    public static final int iconSecondary = 2131231240;
    public static final int iconTertiary = 2131231332;
}

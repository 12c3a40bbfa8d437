/*
 * Holds attribute id arrays and small index constants for reading styled attributes.
 */
package app.resources;

public final class StyleableIds {
    /**
     * The MODE values run 0 to 2 and the STATE values run 0 to 1, as consecutive integers.
     */
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    public static final int MODE_THIRD = 2;
    public static final int STATE_FIRST = 0;
    public static final int STATE_SECOND = 1;
    /**
     * Each array lists attribute ids in the order obtainStyledAttributes returns their values, so
     * an id's position is its index in the result. Reordering an array shifts every later index.
     * Some ids appear in two arrays.
     */
    public static final int[] attrsAnimation = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsBorder = new int[]{16842755, 16842960, 16842961};
    public static final int[] attrsIcon = new int[]{16843173, 16844052};
    public static final int[] attrsLayout = new int[]{16842755, 16842961};
    public static final int[] attrsPalette = new int[]{2130903465, 2130903466, 2130903467, 2130903468, 2130903469, 2130903470, 2130903471};
    public static final int[] attrsText = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903463, 2130903472, 2130903473, 2130903474, 2130904037};
    public static final int[] attrsTheme = new int[]{16843173, 16843551, 16844359, 2130903085, 2130903559};
}

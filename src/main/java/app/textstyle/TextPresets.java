/*
 * Static catalogs for the text style pickers: texture drawables, color swatches and font file
 * names. Each list method builds and returns a new ArrayList on every call, so callers can change
 * their copy without affecting later results. The two color methods add the same 31 ids in the
 * same order. Because of this, a position chosen in one list is valid in the other, and
 * ColorClickListener relies on that when it reads getDefaultColorItems at the clicked adapter
 * position.
 */
package app.textstyle;

import android.content.Context;

import java.util.ArrayList;

public class TextPresets {

    /**
     * Builds 18 texture entries, then may drop one depending on the locale's country. Callers
     * therefore see 17 or 18 items, and positions after index 11 shift by one between the two
     * cases.
     */
    public static ArrayList<DrawableItem> getTextureItems(Context context) {
        ArrayList<DrawableItem> items = new ArrayList<>();

        items.add(new DrawableItem(2131231227));
        items.add(new DrawableItem(2131231028));
        items.add(new DrawableItem(2131230906));
        items.add(new DrawableItem(2131230929));
        items.add(new DrawableItem(2131230846));
        items.add(new DrawableItem(2131230868));
        items.add(new DrawableItem(2131230869));
        items.add(new DrawableItem(2131230870));
        items.add(new DrawableItem(2131230871));
        items.add(new DrawableItem(2131230872));
        items.add(new DrawableItem(2131230873));
        items.add(new DrawableItem(2131230874));
        items.add(new DrawableItem(2131230875));
        items.add(new DrawableItem(2131230876));
        items.add(new DrawableItem(2131230877));
        items.add(new DrawableItem(2131230880));
        items.add(new DrawableItem(2131230881));
        items.add(new DrawableItem(2131230882));


        // Only an exact, case-sensitive match on the country code keeps the full list. For
        // example, a country of "US" removes index 11, and the entry that was at 12 becomes 11.
        String country = context.getResources().getConfiguration().locale.getCountry();
        if (!country.equals("VN"))
            items.remove(11);

        return items;
    }

    /**
     * Returns 31 color entries, indexed 0 to 30. Any position in this list is also a valid index
     * into getDefaultColorItems, because that list is identical.
     */
    public static ArrayList<ColorItem> getColorItems() {
        ArrayList<ColorItem> items = new ArrayList<>();

        items.add(new ColorItem(2131099695));
        items.add(new ColorItem(2131099699));
        items.add(new ColorItem(2131099700));
        items.add(new ColorItem(2131099709));
        items.add(new ColorItem(2131099720));
        items.add(new ColorItem(2131099722));
        items.add(new ColorItem(2131099723));
        items.add(new ColorItem(2131099724));
        items.add(new ColorItem(2131099725));
        items.add(new ColorItem(2131099696));
        items.add(new ColorItem(2131099697));
        items.add(new ColorItem(2131099698));
        items.add(new ColorItem(2131099701));
        items.add(new ColorItem(2131099702));
        items.add(new ColorItem(2131099703));
        items.add(new ColorItem(2131099704));
        items.add(new ColorItem(2131099705));
        items.add(new ColorItem(2131099706));
        items.add(new ColorItem(2131099707));
        items.add(new ColorItem(2131099708));
        items.add(new ColorItem(2131099710));
        items.add(new ColorItem(2131099711));
        items.add(new ColorItem(2131099712));
        items.add(new ColorItem(2131099713));
        items.add(new ColorItem(2131099714));
        items.add(new ColorItem(2131099715));
        items.add(new ColorItem(2131099716));
        items.add(new ColorItem(2131099717));
        items.add(new ColorItem(2131099718));
        items.add(new ColorItem(2131099719));
        items.add(new ColorItem(2131099721));

        return items;
    }

    /**
     * Lists the same 31 ids as getColorItems. ColorClickListener maps a clicked position to its
     * color through this method, so adding or reordering entries here changes which color a swatch
     * position applies.
     */
    public static ArrayList<ColorItem> getDefaultColorItems() {
        ArrayList<ColorItem> items = new ArrayList<>();

        items.add(new ColorItem(2131099695));
        items.add(new ColorItem(2131099699));
        items.add(new ColorItem(2131099700));
        items.add(new ColorItem(2131099709));
        items.add(new ColorItem(2131099720));
        items.add(new ColorItem(2131099722));
        items.add(new ColorItem(2131099723));
        items.add(new ColorItem(2131099724));
        items.add(new ColorItem(2131099725));
        items.add(new ColorItem(2131099696));
        items.add(new ColorItem(2131099697));
        items.add(new ColorItem(2131099698));
        items.add(new ColorItem(2131099701));
        items.add(new ColorItem(2131099702));
        items.add(new ColorItem(2131099703));
        items.add(new ColorItem(2131099704));
        items.add(new ColorItem(2131099705));
        items.add(new ColorItem(2131099706));
        items.add(new ColorItem(2131099707));
        items.add(new ColorItem(2131099708));
        items.add(new ColorItem(2131099710));
        items.add(new ColorItem(2131099711));
        items.add(new ColorItem(2131099712));
        items.add(new ColorItem(2131099713));
        items.add(new ColorItem(2131099714));
        items.add(new ColorItem(2131099715));
        items.add(new ColorItem(2131099716));
        items.add(new ColorItem(2131099717));
        items.add(new ColorItem(2131099718));
        items.add(new ColorItem(2131099719));
        items.add(new ColorItem(2131099721));

        return items;
    }

    /**
     * 17 names, indexed 0 to 16, kept exactly as written, including case and the space in one
     * name. Any file lookup by these strings must match them exactly.
     */
    public static String[] fontFiles = {
            "utm_neo_san.ttf",
            "Sofia-Regular.ttf",
            "ii.ttf",
            "l.ttf",
            "Candcu.ttf",
            "f05_butcherandblock.ttf",
            "f06_helena.ttf",
            "f07_iciel smoothy.ttf",
            "f25_agency.ttf",
            "f27_merge.ttf",
            "f28_servetica.ttf",
            "f36_aliment.ttf",
            "f42_OLDENGL.ttf",
            "f43_porter.ttf",
            "Filxgirl.TTF",
            "font_splash.ttf",
            "GAU_cube_R.TTF"
    };
}

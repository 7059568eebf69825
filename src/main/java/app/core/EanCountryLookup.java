package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the first three digits of an EAN-13 barcode to GS1 prefix country codes. Ranges must be
 * added in ascending order without overlap, because countryOf stops at the first range that starts
 * above the prefix.
 */
final class EanCountryLookup {
    private final List<int[]> ranges = new ArrayList<>();
    private final List<String> countries = new ArrayList<>();

    EanCountryLookup() {
    }

    /**
     * The barcode needs at least three leading digits, otherwise substring or parseInt throws.
     * Returns null when no range covers the prefix. "4006381333931" gives prefix 400, which maps
     * to "DE".
     */
    String countryOf(String barcode) {
        this.ensureLoaded();
        int eanPrefix = Integer.parseInt(barcode.substring(0, 3));
        int n = this.ranges.size();
        for (int i = 0; i < n; ++i) {
            int[] range = this.ranges.get(i);
            int rangeStart = range[0];
            // This early exit relies on ascending order. Prefix 381 passes 380, then stops at 383
            // and returns null.
            if (eanPrefix < rangeStart) {
                return null;
            }
            // A one-element array stands for a single prefix.
            int rangeEnd = range.length == 1 ? rangeStart : range[1];
            if (eanPrefix <= rangeEnd) {
                return this.countries.get(i);
            }
        }
        return null;
    }

    private void addRange(int[] range, String country) {
        this.ranges.add(range);
        this.countries.add(country);
    }

    /**
     * The load runs under a lock, and a non-empty list means it has already run. The table is
     * filled only once.
     */
    private synchronized void ensureLoaded() {
        if (!this.ranges.isEmpty()) {
            return;
        }
        // Keep these entries sorted by start value. One country can own several ranges; "JP" has
        // 450-459 and 490-499.
        this.addRange(new int[]{0, 19}, "US/CA");
        this.addRange(new int[]{30, 39}, "US");
        this.addRange(new int[]{60, 139}, "US/CA");
        this.addRange(new int[]{300, 379}, "FR");
        this.addRange(new int[]{380}, "BG");
        this.addRange(new int[]{383}, "SI");
        this.addRange(new int[]{385}, "HR");
        this.addRange(new int[]{387}, "BA");
        this.addRange(new int[]{400, 440}, "DE");
        this.addRange(new int[]{450, 459}, "JP");
        this.addRange(new int[]{460, 469}, "RU");
        this.addRange(new int[]{471}, "TW");
        this.addRange(new int[]{474}, "EE");
        this.addRange(new int[]{475}, "LV");
        this.addRange(new int[]{476}, "AZ");
        this.addRange(new int[]{477}, "LT");
        this.addRange(new int[]{478}, "UZ");
        this.addRange(new int[]{479}, "LK");
        this.addRange(new int[]{480}, "PH");
        this.addRange(new int[]{481}, "BY");
        this.addRange(new int[]{482}, "UA");
        this.addRange(new int[]{484}, "MD");
        this.addRange(new int[]{485}, "AM");
        this.addRange(new int[]{486}, "GE");
        this.addRange(new int[]{487}, "KZ");
        this.addRange(new int[]{489}, "HK");
        this.addRange(new int[]{490, 499}, "JP");
        this.addRange(new int[]{500, 509}, "GB");
        this.addRange(new int[]{520}, "GR");
        this.addRange(new int[]{528}, "LB");
        this.addRange(new int[]{529}, "CY");
        this.addRange(new int[]{531}, "MK");
        this.addRange(new int[]{535}, "MT");
        this.addRange(new int[]{539}, "IE");
        this.addRange(new int[]{540, 549}, "BE/LU");
        this.addRange(new int[]{560}, "PT");
        this.addRange(new int[]{569}, "IS");
        this.addRange(new int[]{570, 579}, "DK");
        this.addRange(new int[]{590}, "PL");
        this.addRange(new int[]{594}, "RO");
        this.addRange(new int[]{599}, "HU");
        this.addRange(new int[]{600, 601}, "ZA");
        this.addRange(new int[]{603}, "GH");
        this.addRange(new int[]{608}, "BH");
        this.addRange(new int[]{609}, "MU");
        this.addRange(new int[]{611}, "MA");
        this.addRange(new int[]{613}, "DZ");
        this.addRange(new int[]{616}, "KE");
        this.addRange(new int[]{618}, "CI");
        this.addRange(new int[]{619}, "TN");
        this.addRange(new int[]{621}, "SY");
        this.addRange(new int[]{622}, "EG");
        this.addRange(new int[]{624}, "LY");
        this.addRange(new int[]{625}, "JO");
        this.addRange(new int[]{626}, "IR");
        this.addRange(new int[]{627}, "KW");
        this.addRange(new int[]{628}, "SA");
        this.addRange(new int[]{629}, "AE");
        this.addRange(new int[]{640, 649}, "FI");
        this.addRange(new int[]{690, 695}, "CN");
        this.addRange(new int[]{700, 709}, "NO");
        this.addRange(new int[]{729}, "IL");
        this.addRange(new int[]{730, 739}, "SE");
        this.addRange(new int[]{740}, "GT");
        this.addRange(new int[]{741}, "SV");
        this.addRange(new int[]{742}, "HN");
        this.addRange(new int[]{743}, "NI");
        this.addRange(new int[]{744}, "CR");
        this.addRange(new int[]{745}, "PA");
        this.addRange(new int[]{746}, "DO");
        this.addRange(new int[]{750}, "MX");
        this.addRange(new int[]{754, 755}, "CA");
        this.addRange(new int[]{759}, "VE");
        this.addRange(new int[]{760, 769}, "CH");
        this.addRange(new int[]{770}, "CO");
        this.addRange(new int[]{773}, "UY");
        this.addRange(new int[]{775}, "PE");
        this.addRange(new int[]{777}, "BO");
        this.addRange(new int[]{779}, "AR");
        this.addRange(new int[]{780}, "CL");
        this.addRange(new int[]{784}, "PY");
        this.addRange(new int[]{785}, "PE");
        this.addRange(new int[]{786}, "EC");
        this.addRange(new int[]{789, 790}, "BR");
        this.addRange(new int[]{800, 839}, "IT");
        this.addRange(new int[]{840, 849}, "ES");
        this.addRange(new int[]{850}, "CU");
        this.addRange(new int[]{858}, "SK");
        this.addRange(new int[]{859}, "CZ");
        this.addRange(new int[]{860}, "YU");
        this.addRange(new int[]{865}, "MN");
        this.addRange(new int[]{867}, "KP");
        this.addRange(new int[]{868, 869}, "TR");
        this.addRange(new int[]{870, 879}, "NL");
        this.addRange(new int[]{880}, "KR");
        this.addRange(new int[]{885}, "TH");
        this.addRange(new int[]{888}, "SG");
        this.addRange(new int[]{890}, "IN");
        this.addRange(new int[]{893}, "VN");
        this.addRange(new int[]{896}, "PK");
        this.addRange(new int[]{899}, "ID");
        this.addRange(new int[]{900, 919}, "AT");
        this.addRange(new int[]{930, 939}, "AU");
        this.addRange(new int[]{940, 949}, "NZ");
        this.addRange(new int[]{955}, "MY");
        this.addRange(new int[]{958}, "MO");
    }
}

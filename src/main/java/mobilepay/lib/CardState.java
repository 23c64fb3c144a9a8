/*
 * Builds the list of US state choices from a flat table of code and name pairs. all() walks the
 * pairs in table order and returns a new array on each call. Each entry takes the upper-case name
 * as its display text and the two-letter code as its value.
 */
package mobilepay.lib;

/**
 * The US states (and DC) a card holder picks from in the state dialog.
 */
public final class CardState {
    public final String displayName;
    public final String code;

    private CardState(String displayName, String code) {
        this.displayName = displayName;
        this.code = code;
    }

    /**
     * Entries alternate code, then name, so the table length must stay even; pair i sits at 2*i
     * and 2*i+1.
     */
    private static final String[] NAMES = {
            "AL", "ALABAMA", "AK", "ALASKA", "AZ", "ARIZONA", "AR", "ARKANSAS", "CA", "CALIFORNIA",
            "CO", "COLORADO", "CT", "CONNECTICUT", "DE", "DELAWARE", "DC", "DISTRICT OF COLUMBIA",
            "FL", "FLORIDA", "GA", "GEORGIA", "HI", "HAWAII", "ID", "IDAHO", "IL", "ILLINOIS",
            "IN", "INDIANA", "IA", "IOWA", "KS", "KANSAS", "KY", "KENTUCKY", "LA", "LOUISIANA",
            "ME", "MAINE", "MD", "MARYLAND", "MA", "MASSACHUSETTS", "MI", "MICHIGAN", "MN", "MINNESOTA",
            "MS", "MISSISSIPPI", "MO", "MISSOURI", "MT", "MONTANA", "NE", "NEBRASKA", "NV", "NEVADA",
            "NH", "NEW HAMPSHIRE", "NJ", "NEW JERSEY", "NM", "NEW MEXICO", "NY", "NEW YORK",
            "NC", "NORTH CAROLINA", "ND", "NORTH DAKOTA", "OH", "OHIO", "OK", "OKLAHOMA", "OR", "OREGON",
            "PA", "PENNSYLVANIA", "RI", "RHODE ISLAND", "SC", "SOUTH CAROLINA", "SD", "SOUTH DAKOTA",
            "TN", "TENNESSEE", "TX", "TEXAS", "UT", "UTAH", "VT", "VERMONT", "VA", "VIRGINIA",
            "WA", "WASHINGTON", "WV", "WEST VIRGINIA", "WI", "WISCONSIN", "WY", "WYOMING"};

    public static CardState[] all() {
        // Example: 51 pairs give 102 entries and an array of 51 states.
        CardState[] states = new CardState[NAMES.length / 2];
        for (int i = 0; i < states.length; i++) {
            // The constructor takes the name first, so the odd index is read before the even one:
            // i = 0 gives name NAMES[1] "ALABAMA" and code NAMES[0] "AL".
            states[i] = new CardState(NAMES[2 * i + 1], NAMES[2 * i]);
        }
        return states;
    }
}

/*
 * Gathers static helpers: two FIPS checks that read the flag in FipsState, small string-building
 * helpers, and a mapping from anchor type numbers to names.
 */
package app.security;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StringHelpers {

    public static final boolean isFipsDisabled(int i) {
        // The int argument is unused, and the result is just the inverse of the shared flag.
        return !FipsState.fipsCheckEnabled.get();
    }

    public static final boolean isFipsBuild(int i) {
        // With the flag off, the method returns true without probing; with it on, it returns true
        // only if Conscrypt reports a BoringSSL FIPS build.
        if (FipsState.fipsCheckEnabled.get()) {
            boolean fipsBuild;
            try {
                // The method is found by reflection, so there is no compile-time dependency on
                // Conscrypt, and any failure to find or call it lands in the catch and counts as
                // false.
                fipsBuild = ((Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", new Class[0]).invoke(null, new Object[0])).booleanValue();
            } catch (Exception e) {
                FipsState.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = false;
            }
            if (!fipsBuild) {
                return false;
            }
        }
        return true;
    }

    public static String appendViewName(RecyclerView view, StringBuilder builder) {
        builder.append(view.toString());
        return builder.toString();
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The builder is changed in place, and the returned string includes whatever it already held.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String prefix, int number, String suffix) {
        // Example: newBuilder("a", 3, "b") holds "a3b" and can be appended to further.
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static String anchorName(int type) {
        // Maps the numbers 1 to 9 to anchor names; for example, 4 gives RIGHT.
        switch(type) {
            case 1: {
                return "NONE";
            }
            case 2: {
                return "LEFT";
            }
            case 3: {
                return "TOP";
            }
            case 4: {
                return "RIGHT";
            }
            case 5: {
                return "BOTTOM";
            }
            case 6: {
                return "BASELINE";
            }
            case 7: {
                return "CENTER";
            }
            case 8: {
                return "CENTER_X";
            }
            case 9: {
                return "CENTER_Y";
            }
        }
        // Any other number throws a NullPointerException, because that is what throw null throws.
        throw null;
    }
}

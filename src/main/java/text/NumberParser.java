package text;

public final class NumberParser {
    /**
     * The Integer a whole decimal string stands for, or null for anything else.
     */
    public static Integer parseIntOrNull(String text) {
        try {
            // Accepts a leading sign. Text out of int range, decimals like "7.5", and null all
            // give null.
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

// Stand-in for a string helper that joins two parts.
package joining;

public final class TwoPartConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}

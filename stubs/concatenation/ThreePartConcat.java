// Stand-in for a string helper that joins three parts.
package concatenation;

public final class ThreePartConcat {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}

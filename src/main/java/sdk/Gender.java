/*
 * The user's gender. A query parameter carries the constant's name, such as NON_BINARY.
 */
package sdk;

public enum Gender {
    MALE, FEMALE, NON_BINARY
}

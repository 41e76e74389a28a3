/*
 * Immutable holder for one string, readable through the public final field or the getter.
 */
package app.shell;

public class ShellPayload {

    public final String value;

    public ShellPayload(String s) {
        value = s;
    }


    public String getValue() {
        return value;
    }
}

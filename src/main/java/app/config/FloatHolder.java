/*
 * Mutable holder for one float, read or written directly or through the accessors.
 */
package app.config;

public class FloatHolder {
    public float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}

/*
 * Plain holder that pairs a numeric industry id with its display name.
 */
package app.common2;

public class Industry {
    public int id;
    public String name;

    public Industry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

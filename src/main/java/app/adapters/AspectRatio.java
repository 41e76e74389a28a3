package app.adapters;

/** A crop ratio of the ratio list, shown as "width:height"; 0:0 is the free entry. */
public class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + ":" + height;
    }
}

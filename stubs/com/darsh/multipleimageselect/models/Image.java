// Stand-in for MultipleImageSelect's Image model (the library is not served here): one picked image.
package com.darsh.multipleimageselect.models;

public class Image {
    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public Image(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }
}

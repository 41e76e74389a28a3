/*
 * StickerKind subclass whose getKind always returns 3.
 */
package app.sticker;

public class StickerKindThree extends StickerKind {

    @Override
    public int getKind() {
        return 3;
    }
}

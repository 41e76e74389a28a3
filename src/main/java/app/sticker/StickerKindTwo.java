/*
 * StickerKind subclass whose getKind always returns 2.
 */
package app.sticker;

public class StickerKindTwo extends StickerKind {

    @Override
    public int getKind() {
        return 2;
    }
}

/*
 * StickerKind subclass whose getKind always returns 1.
 */
package app.sticker;

public class StickerKindOne extends StickerKind {

    @Override
    public int getKind() {
        return 1;
    }
}

package app.sticker;

/**
 * A sticker kind, told apart by its code.
 */
public abstract class StickerKind {
    public abstract int getKind();
}

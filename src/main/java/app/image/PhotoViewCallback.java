package app.image;

/**
 * Target of a full-size photo load; the holder keeps the view the image goes into.
 */
public interface PhotoViewCallback {
}

package unnamed;

/**
 * The shape of the crop window the crop screen opens with.
 */
public enum CropShape {
    RECT
}

package core.eraser;

/**
 * Marks the screen that hosts a DrawView. It declares no methods; the host reads the view's
 * history fields itself.
 */
public interface DrawViewListener {
}

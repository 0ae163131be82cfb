package editor;

/** The screen a MirrorFragment hands its result to (PhotoEditorActivity). */
public interface HostActivity {
}

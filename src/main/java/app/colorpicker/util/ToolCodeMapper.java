package app.colorpicker.util;

/**
 * Tool ids are their tool's position in the tool list plus one; the strips switch on the position.
 */
public class ToolCodeMapper {
    public static int map(int toolId) {
        return toolId - 1;
    }
}

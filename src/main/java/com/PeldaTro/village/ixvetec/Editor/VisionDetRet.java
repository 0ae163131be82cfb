/*
 * A final class with no fields or methods, so it carries no data.
 */
package com.PeldaTro.village.ixvetec.Editor;

public final class VisionDetRet {
}

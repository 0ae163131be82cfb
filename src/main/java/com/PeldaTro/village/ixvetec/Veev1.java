package com.PeldaTro.village.ixvetec;

/**
 * Process-wide state value; Getphoto reads it at start-up.
 */
public final class Veev1 {
    public static int state;
}

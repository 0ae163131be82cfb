package config;

/**
 * Codes for where a screen returns to; VideoPlayerActivity's back goes home.
 */
public final class AppConfig {
    public static final int BACK_TO_HOME = 1;
}

package android.support.annotation;

/**
 * Stand-in for an obfuscated support annotation; it carries no meaning.
 */
public @interface x {
}

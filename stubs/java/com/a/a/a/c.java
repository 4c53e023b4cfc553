package com.a.a.a;

/**
 * Stand-in for the obfuscated MVP library: the view marker (an MvpView).
 */
public interface c {
}

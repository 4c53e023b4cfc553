package com.prisaro.movie.shawshank.validation;

/**
 * A model that can tell whether the server's answer makes sense; an invalid one fails the
 * request.
 */
public interface ValueVerifier {
    /**
     * Checked on the parsed model; false fails an otherwise successful answer.
     */
    boolean isValid();
}

package com.prisaro.movie.shawshank.convert;

/**
 * Turns an answer's JSON into its model; null when it can't.
 */
public interface JsonConverter {
    <T> T parseJson(String json, Class<T> clazz);
}

package com.prisaro.movie.seat.model;

import java.io.Serializable;

/**
 * The seat map that a section's flagged map was drawn from.
 */
public class SeatMap implements Serializable {
}

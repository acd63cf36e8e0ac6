/*
 * Eight directions: straight ones take ordinals 0–3, diagonals 4–7.
 */
package com.bellarex.pspad.enumeration;

public enum DPadDirection {
    UP,
    RIGHT,
    DOWN,
    LEFT,
    UP_RIGHT,
    DOWN_RIGHT,
    DOWN_LEFT,
    UP_LEFT
}

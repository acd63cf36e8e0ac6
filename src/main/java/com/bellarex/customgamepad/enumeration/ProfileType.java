package com.bellarex.customgamepad.enumeration;

/**
 * How the chosen profile came about: a fresh empty one, an existing one, or one built from a template.
 */
public enum ProfileType {
    NEW,
    OLD,
    TEMPLATE
}

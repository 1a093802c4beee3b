package com.mojang.brigadier.arguments;

/**
 * Stand-in for Mojang's brigadier: the kind of text an argument node reads.
 */
public interface ArgumentType<T> {

    /** The index where the argument starting at start ends, or -1 when nothing fits. */
    int read(String input, int start);
}

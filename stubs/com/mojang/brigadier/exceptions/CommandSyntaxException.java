package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Mojang's brigadier: a typed line that the tree does not accept.
 */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}

package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.CommandNode;

/**
 * Stand-in for Mojang's brigadier: a node that matches one fixed word.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    public CommandNode<S> build() {
        return build(literal, null, null);
    }
}

package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * Stand-in for Mojang's brigadier: one node of the command tree, a literal
 * (no type) or an argument of a type.
 */
public class CommandNode<S> {

    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final ArgumentType<?> type;
    private Command<S> command;
    private final Predicate<S> requirement;
    private final SuggestionProvider<S> suggestions;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command,
                       Predicate<S> requirement, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.suggestions = suggestions;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** A live view: removing from it removes the child. */
    public Collection<CommandNode<S>> getChildren() {
        // Only this map shrinks; Brigadier's node also keeps literals and arguments maps, which
        // removal through this view leaves as they were.
        return children.values();
    }

    /** A child of a name already there is merged into it: its command, if any, and its children. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> child = children.putIfAbsent(node.getName(), node);
        if (child == null) return;
        if (node.command != null) child.command = node.command;
        node.getChildren().forEach(child::addChild);
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** The index where this node's text starting at start ends, or -1 when it does not fit. */
    public int read(String input, int start) {
        if (type != null) return type.read(input, start);
        return input.startsWith(name, start) ? start + name.length() : -1;
    }

    /** A literal suggests itself by case-insensitive prefix; an argument asks its provider. */
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (type != null) return suggestions == null ? builder.buildFuture() : suggestions.getSuggestions(context, builder);
        if (name.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(name);
        return builder.buildFuture();
    }
}

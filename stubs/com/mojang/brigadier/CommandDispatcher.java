package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for Mojang's brigadier: holds the command tree, parses and runs
 * typed lines against it and answers tab completions.
 *
 * A line is read node by node, one space between words. A node whose
 * requirement fails for the source is not there.
 */
public class CommandDispatcher<S> {

    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public CommandNode<S> getRoot() {
        return root;
    }

    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    /** Runs the command of the line's path; an unknown, incomplete or forbidden line throws. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> last = parse(root, input, 0, source);
        if (last == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return last.getCommand().run(new CommandContext<>(source, input));
    }

    /** Suggestions for the word being typed at the end of input. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        Set<String> found = new TreeSet<>();
        suggest(root, input, 0, new CommandContext<>(source, input), found);
        return CompletableFuture.completedFuture(new Suggestions(new ArrayList<>(found)));
    }

    // ── Tree walking ───────────────────────────────────────────────────────────

    /** The executable node that ends the first branch reading input whole from start, or null. */
    private CommandNode<S> parse(CommandNode<S> node, String input, int start, S source) {
        // Returns the first branch in insertion order; Brigadier instead weighs every relevant
        // branch and keeps the best parse.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            int end = child.read(input, start);
            if (end == input.length() && child.getCommand() != null) return child;
            if (end > 0 && end < input.length() && input.charAt(end) == ' ') {
                CommandNode<S> last = parse(child, input, end + 1, source);
                if (last != null) return last;
            }
        }
        return null;
    }

    /** Follows every branch whose word is finished; asks the children where the last word is typed. */
    private void suggest(CommandNode<S> node, String input, int start, CommandContext<S> context, Set<String> found) {
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(context.getSource())) continue;
            int end = child.read(input, start);
            if (end > 0 && end < input.length() && input.charAt(end) == ' ') {
                suggest(child, input, end + 1, context, found);
            } else if (input.indexOf(' ', start) < 0) {
                found.addAll(child.listSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
            }
        }
    }
}

// Stand-in.
package net.minecraft.network.chat;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;

public record Component(String key, List<Object> args, List<ChatFormatting> style) {
    public static Component translatable(String key, Object... args) {
        return new Component(key, List.of(args), List.of());
    }

    /**
     * Returns a copy. The game's modifies this component.
     */
    public Component withStyle(ChatFormatting... formats) {
        return new Component(key, args, Stream.concat(style.stream(), Stream.of(formats)).toList());
    }
}

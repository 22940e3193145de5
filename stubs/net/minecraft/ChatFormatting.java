// Stand-in.
package net.minecraft;

/**
 * Only five of the game's formatting codes.
 */
public enum ChatFormatting { GRAY, ITALIC, RED, GREEN, AQUA }

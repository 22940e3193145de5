// Stand-in.
package net.neoforged.neoforge.network.handling;

/**
 * Empty here; NeoForge's context has methods.
 */
public interface IPayloadContext {}

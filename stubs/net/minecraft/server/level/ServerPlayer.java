// Stand-in.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
        server.players.add(this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    /**
     * Always succeeds, ignoring the flags and rotation the game applies.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relative, float yRot, float xRot) {
        setLevel(level);
        setPos(x, y, z);
        return true;
    }
}

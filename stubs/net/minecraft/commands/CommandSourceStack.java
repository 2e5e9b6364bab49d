// Stand-in for the game's CommandSourceStack: who runs a command (a player, or the console when
// the entity is null) and at which permission level; failures sent to it are kept.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    public final List<Component> failures = new ArrayList<>();
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public Entity getEntity() {
        return entity;
    }

    public Permissions permissions() {
        return new Permissions(permissionLevel);
    }

    public void sendFailure(Component message) {
        failures.add(message);
    }
}

// Stand-in for the game's permissions: a source's permission level, and the level a permission
// needs.
package net.minecraft.server.permissions;

public record Permissions(int level) {
    public static final Permissions COMMANDS_GAMEMASTER = new Permissions(2);

    public boolean hasPermission(Permissions permission) {
        return level >= permission.level;
    }
}

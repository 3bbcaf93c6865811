/*
 * The base of the library's menus, which mods extend for their machines.
 */
package mcjty.lib.container;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class GenericContainer extends AbstractContainerMenu {
}

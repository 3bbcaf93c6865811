/*
 * A list of item stacks that starts as a number of empty stacks.
 */
package mcjty.lib.varia;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.world.item.ItemStack;

public class ItemStackList extends ArrayList<ItemStack> {

    private ItemStackList(int size) {
        super(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public static ItemStackList create(int size) {
        return new ItemStackList(size);
    }
}
